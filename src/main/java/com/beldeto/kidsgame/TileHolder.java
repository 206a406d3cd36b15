package com.beldeto.kidsgame;

 /**
  * A grid tile's image with its row and column. MatchHandler indexes cardPositions by [column][row].
  */
 public final class TileHolder
{
    public int column;
    public android.widget.ImageView image;
    public int row;

    public TileHolder(android.widget.ImageView i, int r, int c)
    {
        row = r;
        column = c;
        image = i;
    }
}
