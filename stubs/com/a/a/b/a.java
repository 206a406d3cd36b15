// Stand-in for the particle effect library's modifier that MatchHandler hands in; it changes nothing.
package com.a.a.b;

public class a {
}
