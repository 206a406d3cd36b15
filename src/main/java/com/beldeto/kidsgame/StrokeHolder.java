/*
 * One per item; holds the dots placed for that item.
 */
package com.beldeto.kidsgame;

import java.util.ArrayList;

final class StrokeHolder {
	ArrayList points;
}
