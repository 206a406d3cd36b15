/*
 * Holds the game's shared state as static fields, the resource id tables it plays from, and
 * helpers for loading scaled bitmaps and converting between dp and px. The static initializer
 * fills parallel tables of drawable and raw ids, so one index picks a matching image, sound,
 * background or point row. loadScaledBitmap decodes a resource, scales it and stores it in an LRU
 * cache keyed by resource id. recycleImage recycles a shown bitmap and drops that key from the
 * cache. initCache must run before loading, or nothing is cached and each load decodes again.
 * Fields are non-final and package-visible, and this class does no locking around them.
 */
package com.beldeto.kidsgame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.LruCache;
import android.widget.ImageView;

public final class GameAssets
{
    /**
     * Left at the default 0 by this declaration; the static block sets it to 0 again.
     */
    static int completedShapes;
    static int adInterval;
    /**
     * Scale factors start at 0 and nothing in this class sets them.
     */
    static double scaleX = 0.0D;
    static double scaleY = 0.0D;
    static double dotScale = 0.0D;
    /**
     * These four arrays start null and this class never allocates them.
     */
    static int[] alphabetAltReserved = null;
    static int[] alphabetReserved = null;
    static int[] numberReserved = null;
    static int[] itemReserved = null;
    
    /**
     * Stays null until initCache runs; getCachedBitmap and loadScaledBitmap check for null and
     * then skip caching.
     */
    static LruCache<String, Bitmap> bitmapCache;
    
    /**
     * Twenty-six display names, the same count as the alphabet tables below.
     */
    static String[] vegetableNames = { 
            "Beetroot", "Bottlegourd", "Broccoli", "Cabbage", 
            "Capsicum", "Carrot", "Cauliflower", "Chilli", 
            "Coriander", "Cucumber", "Corn", "Eggplant", 
            "Garlic", "Ginger", "Green peas", "Ladyfinger", 
            "Letuce", "Mushroom", "Onion", "Potato", 
            "Pumpkin", "Radish", "Ridgegourd", "Spinach", 
            "Tomato", "Turnip" };
    /**
     * Seven slots, the same count as questionSounds.
     */
    static int[] playedGames = new int[7];
    /**
     * Starts null; no method here creates or releases a player.
     */
    static MediaPlayer player = null;
    /**
     * The sound and image tables are filled in the static block, not in their declarations.
     */
    static Integer[] questionSounds;
    static Integer[] numberSounds;
    static Integer[] praiseSounds;
    
    static int[] alphabetImages;
    static int[] alphabetImagesAlt;
    static int[] itemImages100;
    /**
     * Thirteen rows of five ids; the last id in each row is the same id as the entry at that row's
     * index in itemImages100, so both tables index items alike.
     */
    static int[][] itemImageSizes;
    static int[] numberImages;
    static Integer[] itemSounds;
    static int[] colorImages;
    static Integer[] alphabetSounds;
    /**
     * Default screen size until other code overwrites it.
     */
    static int screenWidth = 1280;
    static int screenHeight = 736;
    static int muteState = 0;
    static int praiseIndex = 0;
    static int maxRounds = 10;
    static int countGamesFinished = 0;
    static int celebrating = 0;
    static int amazonStore = 0;
    /**
     * A grid of 2 rows by 5 columns gives 10 cells.
     */
    static int cardGridRows = 2;
    static int cardGridColumns = 5;
    static int labelStyle = 3;
    static int hintMode = 2;
    static int startLevel = 4;
    static int countGamesWon = 0;
    static int arrangeGamesFinished = 0;
    static int stepSize = 1;
    static int playCount = 1;
    /**
     * Default drawing area; the largest value in pathPoints, 817, stays below this width.
     */
    static int canvasWidth = 881;
    static int canvasHeight = 502;
    static int[] objectImages;
    static int[] backgroundImages;
    static int[] objectSounds;
    static int[][] pathPoints;
    /**
     * Allocated in the static block with one slot per objectImages entry.
     */
    static int[] levelsPlayed;
    static int[] countImagesUsed;
    /**
     * A shared zero-length array, so callers can use one empty instance instead of allocating a
     * new one.
     */
    static Integer[] emptyIntegers = new Integer[0];
    static int placingDots = 0;
    static int boardReady = 0;
    static int tracing = 0;
    /**
     * -1 means nothing is selected, because 0 is a valid index.
     */
    static int selectedIndex = -1;
    static int itemCount;
    static int targetScore = 25;
    static boolean paused = false;
    static int objectIndex = 0;
    static int spareLevelAf = 0;
    static int spareLevelAg = 0;
    static int spareLevelAh = 0;
    static int spareLevelAi = 0;
    static int spareLevelAj = 0;
    static int spareLevelAk = 0;
    static int spareLevelAl = 0;
    static int spareLevelAm = 0;
    static int spareLevelAn = 0;
    static int spareLevelAo = 0;
    static int spareLevelAp = 0;
    static int spareLevelAq = 0;
    static int spareLevelAr = 0;
    
    /**
     * Returns a bitmap for resId stretched to exactly targetWidth by targetHeight, reusing a
     * cached one when it is present and not recycled. The cache key is the resource id alone, so
     * once a bitmap is cached, a later call for the same id with different target sizes gets the
     * first size back. Width and height are scaled separately, so the aspect ratio is not kept.
     */
    public static Bitmap loadScaledBitmap(final Resources res, final int resId, final int targetWidth, final int targetHeight)
    {
        // The decimal text of the id is the key, and recycleImage builds the same key, so the two
        // methods stay in step.
        final String cacheKey = String.valueOf(resId);
        Bitmap bitmap = getCachedBitmap(cacheKey);
        // A recycled bitmap cannot be drawn, so it is treated like a cache miss and decoded again.
        if (bitmap == null || bitmap.isRecycled())
        {
            // decodeResource returns null when the resource cannot be decoded, and the next line
            // then throws a NullPointerException.
            final Bitmap original = BitmapFactory.decodeResource(res, resId);
            final int sourceWidth = original.getWidth();
            final int sourceHeight = original.getHeight();
            final Matrix scaleMatrix = new Matrix();
            // Each axis gets its own factor. For example, a 200 by 100 source with a 100 by 100
            // target gives 0.5 across and 1.0 down. The float cast keeps the division from
            // truncating to 0.
            scaleMatrix.postScale(targetWidth / (float) sourceWidth, targetHeight / (float) sourceHeight);
            // The final true turns on filtering, which smooths the image when it is resized.
            bitmap = Bitmap.createBitmap(original, 0, 0, sourceWidth, sourceHeight, scaleMatrix, true);
            // The second lookup keeps an existing entry. When a recycled bitmap is still stored
            // under the key, the new bitmap is returned but not stored, so later calls decode
            // again until recycleImage removes that key.
            if (bitmap != null && getCachedBitmap(cacheKey) == null && bitmapCache != null)
            {
                bitmapCache.put(cacheKey, bitmap);
            }
        }
        return bitmap;
    }
    
    /**
     * Wraps the lookup so callers need no null check when initCache has not run; a missing key
     * also gives null.
     */
    private static Bitmap getCachedBitmap(final String key)
    {
        if (bitmapCache == null)
        {
            return null;
        }
        return bitmapCache.get(key);
    }
    
    /**
     * Creates a new cache and replaces any earlier one, so entries already cached are no longer
     * reachable through bitmapCache.
     */
    public static void initCache(final int memoryClassMB)
    {
        // Integer division gives one eighth of the memory class. For example, 64 gives 8 and 192
        // gives 24, while any value below 8 gives 0.
        final int maxCacheSize = memoryClassMB / 8;
        bitmapCache = new BitmapLruCache(maxCacheSize);
    }
    
    /**
     * Frees the bitmap shown in imageView and removes resId's cache entry so loadScaledBitmap will
     * not return the freed bitmap. resId must be the id used to load the bitmap, or the wrong key
     * is removed and the freed one stays cached.
     */
    static void recycleImage(final ImageView imageView, final int resId)
    {
        // The cast throws ClassCastException when the view holds a drawable of another type. A
        // view with no drawable gives null and the method does nothing.
        final BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable != null)
        {
            final Bitmap bitmap = drawable.getBitmap();
            // Recycling twice is skipped, and so is the cache removal on that path.
            if (!bitmap.isRecycled())
            {
                final String key = String.valueOf(resId);
                // After this, the view still refers to the freed bitmap, so it must not be drawn
                // again without a new image.
                bitmap.recycle();
                if (bitmapCache != null)
                {
                    // With no cache yet there is nothing to remove.
                    bitmapCache.remove(key);
                }
            }
        }
    }
    
    /**
     * Converts dp to px with the system display density and truncates the product. For example,
     * density 2.0 and 24 dp give 48 px, while density 1.5 and 3 dp give 4.5, which becomes 4.
     */
    public static int dpToPx(final int dp)
    {
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // The cast drops the fraction toward zero instead of rounding, so a round trip through
        // pxToDp can lose a unit.
        return (int) ((double) dp * density);
    }
    
    /**
     * Inverse of dpToPx, also truncating. For example, 4 px at density 1.5 gives 2.67, which
     * becomes 2, so 3 dp sent through both methods comes back as 2.
     */
    public static int pxToDp(final int px)
    {
        // Reads the system resources' density, not that of a particular Activity or Configuration.
        return (int) ((double) px / Resources.getSystem().getDisplayMetrics().density);
    }
    
    /**
     * Runs once when the class is first used, before any of these tables can be read.
     */
    static
    {
        GameAssets.completedShapes = 0;
        GameAssets.adInterval = 3;
        // Seven question prompts.
        GameAssets.questionSounds = new Integer[] { R.raw.question1, R.raw.question2, R.raw.question3, R.raw.question4, 
                R.raw.question5, R.raw.question6, R.raw.question7 };
        // Twenty-six number sounds, while numberImages holds twenty, so indexes 20 to 25 are valid
        // for sounds only.
        GameAssets.numberSounds = new Integer[] { 
                R.raw.one, R.raw.two, R.raw.three, R.raw.four, 
                R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, 
                R.raw.nine, R.raw.ten, R.raw.eleven, R.raw.twelve, 
                R.raw.thirteen, R.raw.fourteen, R.raw.fifteen, R.raw.sixteen, 
                R.raw.seventeen, R.raw.eighteen, R.raw.nineteen, R.raw.twenty, 
                R.raw.twentyone, R.raw.twentytwo, R.raw.twentythree, R.raw.twentyfour, 
                R.raw.twentyfive, R.raw.twentysix };
        GameAssets.praiseSounds = new Integer[] { 
                R.raw.bingo, R.raw.bravo, R.raw.great, R.raw.nicleydone, 
                R.raw.superb, R.raw.welldone, R.raw.greatjob, R.raw.keepitup, 
                R.raw.wonderful, R.raw.hurray };
        // alphabetImages, alphabetImagesAlt and alphabetSounds each hold 26 entries in the same
        // order, so one index selects the same letter in all three.
        GameAssets.alphabetImages = new int[] { 
                R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, 
                R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, 
                R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l, 
                R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p, 
                R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, 
                R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x, 
                R.drawable.y, R.drawable.z };
        GameAssets.alphabetImagesAlt = new int[] { 
                R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.d1, 
                R.drawable.e1, R.drawable.f1, R.drawable.g1, R.drawable.h1, 
                R.drawable.i1, R.drawable.j1, R.drawable.k1, R.drawable.l1, 
                R.drawable.m1, R.drawable.n1, R.drawable.o1, R.drawable.p1, 
                R.drawable.q1, R.drawable.r1, R.drawable.s1, R.drawable.t1, 
                R.drawable.u1, R.drawable.v1, R.drawable.w1, R.drawable.x1, 
                R.drawable.y1, R.drawable.z1 };
        // Thirteen entries, in the same order as the rows of itemImageSizes and as itemSounds.
        GameAssets.itemImages100 = new int[] { 
                R.drawable.bicycle100, R.drawable.balloon100, R.drawable.bannana100, R.drawable.penguin100, 
                R.drawable.wheel100, R.drawable.butterfly100, R.drawable.chocolate100, R.drawable.orange100, 
                R.drawable.tomato100, R.drawable.strawberry100, R.drawable.grapes100, R.drawable.ball100, 
                R.drawable.apple100 };
        // Columns run in the order of the size suffixes in the names, so the last column, at index
        // 4, is the largest.
        GameAssets.itemImageSizes = new int[][] { 
                { R.drawable.bicycle30, R.drawable.bicycle40, R.drawable.bicycle60, R.drawable.bicycle80, 
                        R.drawable.bicycle100 }, 
                { R.drawable.balloon30, R.drawable.balloon40, R.drawable.balloon60, R.drawable.balloon80, 
                        R.drawable.balloon100 }, 
                { R.drawable.bannana30, R.drawable.bannana40, R.drawable.bannana60, R.drawable.bannana80, 
                        R.drawable.bannana100 }, 
                { R.drawable.penguin30, R.drawable.penguin40, R.drawable.penguin60, R.drawable.penguin80, 
                        R.drawable.penguin100 }, 
                { R.drawable.wheel30, R.drawable.wheel40, R.drawable.wheel60, R.drawable.wheel80, 
                        R.drawable.wheel100 }, 
                { R.drawable.butterfly30, R.drawable.butterfly40, R.drawable.butterfly60, R.drawable.butterfly80, 
                        R.drawable.butterfly100 }, 
                { R.drawable.chocolate30, R.drawable.chocolate40, R.drawable.chocolate60, R.drawable.chocolate80, 
                        R.drawable.chocolate100 }, 
                { R.drawable.orange30, R.drawable.orange40, R.drawable.orange60, R.drawable.orange80, 
                        R.drawable.orange100 }, 
                { R.drawable.tomato30, R.drawable.tomato40, R.drawable.tomato60, R.drawable.tomato80, 
                        R.drawable.tomato100 }, 
                { R.drawable.strawberry30, R.drawable.strawberry40, R.drawable.strawberry60, R.drawable.strawberry80, 
                        R.drawable.strawberry100 }, 
                { R.drawable.grapes30, R.drawable.grapes40, R.drawable.grapes60, R.drawable.grapes80, 
                        R.drawable.grapes100 }, 
                { R.drawable.ball30, R.drawable.ball40, R.drawable.ball60, R.drawable.ball80, 
                        R.drawable.ball100 }, 
                { R.drawable.apple30, R.drawable.apple40, R.drawable.apple60, R.drawable.apple80, 
                        R.drawable.apple100 } };
        // Twenty images; see numberSounds for the length mismatch.
        GameAssets.numberImages = new int[] { 
                R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, 
                R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, 
                R.drawable.nine, R.drawable.ten, R.drawable.eleven, R.drawable.twelve, 
                R.drawable.thirteen, R.drawable.fourteen, R.drawable.fifteen, R.drawable.sixteen, 
                R.drawable.seventeen, R.drawable.eighteen, R.drawable.nineteen, R.drawable.twenty };
        // Thirteen sounds, index-aligned with itemImages100 and itemImageSizes.
        GameAssets.itemSounds = new Integer[] { 
                R.raw.bicycle, R.raw.balloon, R.raw.banana, R.raw.penguin, 
                R.raw.wheel, R.raw.butterfly, R.raw.chocolate, R.raw.orange, 
                R.raw.tomato, R.raw.strawberry, R.raw.grapes, R.raw.ball, 
                R.raw.apple };
        // Five entries, the same count as cardGridColumns.
        GameAssets.colorImages = new int[] { R.drawable.red, R.drawable.green_line, R.drawable.yellow, R.drawable.pink, 
                R.drawable.purple };
        GameAssets.alphabetSounds = new Integer[] { 
                R.raw.a, R.raw.b, R.raw.c, R.raw.d, 
                R.raw.e, R.raw.f, R.raw.g, R.raw.h, 
                R.raw.i, R.raw.j, R.raw.k, R.raw.l, 
                R.raw.m, R.raw.n, R.raw.o, R.raw.p, 
                R.raw.q, R.raw.r, R.raw.s, R.raw.t, 
                R.raw.u, R.raw.v, R.raw.w, R.raw.x, 
                R.raw.y, R.raw.z };
        // Twenty-one entries. backgroundImages, objectSounds and pathPoints each also hold 21, and
        // itemCount and the per-object arrays are sized from this table. Adding or removing an
        // object means changing all four tables at the same index.
        GameAssets.objectImages = new int[] { 
                R.drawable.ship, R.drawable.hat, R.drawable.orange, R.drawable.chocolate, 
                R.drawable.butterfly, R.drawable.grapes, R.drawable.fish, R.drawable.icecream, 
                R.drawable.areoplane, R.drawable.lion, R.drawable.car, R.drawable.strawberry, 
                R.drawable.apple, R.drawable.tomato, R.drawable.balloon, R.drawable.rabit, 
                R.drawable.ball, R.drawable.penguin, R.drawable.motorcycle, R.drawable.duck, 
                R.drawable.bicycle };
        // Some ids repeat: clouds is at indexes 0, 6, 8 and 17, and pinkfloral at 5 and 11.
        // Because the cache is keyed by id, those backgrounds share one cached bitmap.
        GameAssets.backgroundImages = new int[] { 
                R.drawable.clouds, R.drawable.wood, R.drawable.darkgreen, R.drawable.chocolate_background, 
                R.drawable.butterfly_back, R.drawable.pinkfloral, R.drawable.clouds, R.drawable.icecream_background, 
                R.drawable.clouds, R.drawable.jungle, R.drawable.car_background, R.drawable.pinkfloral, 
                R.drawable.yellowdew, R.drawable.green, R.drawable.orange_background, R.drawable.ground, 
                R.drawable.footballground, R.drawable.clouds, R.drawable.road, R.drawable.beach, 
                R.drawable.cycle_paint };
        // Unlike the other sound tables, this one is int[] rather than Integer[].
        GameAssets.objectSounds = new int[] { 
                R.raw.ship, R.raw.hat, R.raw.orange, R.raw.chocolate, 
                R.raw.butterfly, R.raw.grapes, R.raw.fish, R.raw.icecream, 
                R.raw.aeroplane, R.raw.lion, R.raw.car, R.raw.strawberry, 
                R.raw.apple, R.raw.tomato, R.raw.balloon, R.raw.rabit, 
                R.raw.ball, R.raw.penguin, R.raw.motorcycle, R.raw.duck, 
                R.raw.bicycle };
        // Twenty-one rows, one per objectImages entry. Rows differ in length, so code that reads
        // them must use each row's own length. The values are stored as written, with no scaling
        // applied here.
        GameAssets.pathPoints = new int[][] { 
                { 350, 346, 479, 387, 624, 425, 744, 425, 784, 259, 703, 224, 618, 196, 602, 106, 
                        531, 126, 410, 91, 311, 78, 212, 54, 184, 108, 84, 164, 98, 259, 
                        235, 304 }, 
                { 256, 281, 230, 206, 203, 112, 327, 58, 460, 33, 618, 43, 612, 150, 618, 268, 
                        738, 262, 698, 370, 552, 423, 403, 461, 265, 464, 154, 357 }, 
                { 327, 120, 222, 175, 195, 292, 261, 396, 380, 410, 536, 461, 644, 350, 593, 203, 
                        580, 79, 468, 27, 375, 42 }, 
                { 543, 135, 658, 180, 683, 308, 609, 410, 470, 416, 337, 470, 225, 398, 199, 283, 
                        273, 211, 262, 99, 377, 30, 497, 63 }, 
                { 431, 150, 464, 61, 516, 101, 615, 54, 725, 51, 723, 182, 673, 262, 663, 386, 
                        543, 448, 470, 392, 398, 465, 279, 439, 216, 372, 242, 315, 163, 257, 
                        120, 134, 268, 95, 373, 85 }, 
                { 288, 443, 299, 353, 335, 278, 289, 227, 353, 205, 267, 133, 386, 84, 408, 33, 
                        482, 80, 546, 153, 606, 135, 591, 195, 655, 231, 665, 365, 606, 377, 
                        563, 444, 492, 386, 422, 431 }, 
                { 494, 180, 522, 98, 389, 30, 342, 145, 220, 220, 154, 302, 154, 401, 256, 390, 
                        264, 470, 331, 419, 414, 446, 540, 440, 526, 380, 637, 387, 605, 316, 
                        715, 366, 740, 285, 679, 241, 700, 90, 589, 166 }, 
                { 183, 471, 298, 431, 408, 386, 505, 357, 638, 359, 703, 234, 632, 206, 624, 89, 
                        509, 52, 450, 85, 357, 126, 295, 272 }, 
                { 507, 330, 636, 323, 751, 246, 643, 177, 607, 105, 528, 163, 427, 181, 335, 146, 
                        270, 186, 211, 107, 118, 126, 169, 226, 120, 278, 153, 317, 231, 283, 
                        290, 297, 202, 339, 265, 385, 385, 374 }, 
                { 570, 338, 666, 269, 715, 166, 706, 69, 607, 33, 479, 55, 375, 120, 261, 157, 
                        254, 259, 280, 361, 264, 440, 356, 442, 357, 391, 431, 425, 500, 420, 
                        528, 471, 637, 434, 584, 385 }, 
                { 503, 69, 646, 81, 740, 144, 805, 172, 808, 300, 748, 384, 649, 381, 558, 399, 
                        478, 435, 395, 430, 298, 426, 200, 416, 86, 419, 69, 329, 82, 218, 
                        217, 165, 300, 105, 394, 78 }, 
                { 488, 153, 568, 81, 607, 148, 673, 190, 713, 282, 680, 370, 591, 430, 483, 461, 
                        380, 443, 316, 467, 264, 346, 211, 245, 250, 155, 279, 81, 305, 18, 
                        380, 30, 467, 59 }, 
                { 489, 105, 608, 68, 597, 197, 700, 310, 627, 356, 636, 433, 482, 462, 390, 424, 
                        320, 389, 151, 409, 254, 311, 276, 203, 326, 141, 377, 18, 449, 51 }, 
                { 277, 419, 217, 321, 262, 255, 260, 146, 320, 60, 410, 30, 507, 135, 552, 87, 
                        646, 119, 697, 215, 700, 331, 610, 392, 532, 386, 498, 434, 367, 464 }, 
                { 635, 101, 639, 181, 613, 269, 597, 352, 582, 422, 469, 443, 393, 413, 289, 419, 
                        283, 283, 241, 199, 260, 109, 329, 125, 374, 57, 435, 85, 519, 36, 558, 
                        78 }, 
                { 507, 176, 466, 30, 536, 66, 597, 18, 635, 145, 702, 264, 663, 328, 598, 402, 
                        621, 446, 549, 470, 464, 447, 393, 458, 289, 461, 163, 385, 211, 357, 
                        226, 253, 307, 191, 405, 174 }, 
                { 239, 177, 323, 69, 467, 31, 605, 95, 654, 206, 629, 336, 552, 439, 393, 452, 
                        283, 410, 234, 299 }, 
                { 304, 319, 249, 411, 223, 306, 261, 240, 309, 195, 311, 116, 359, 34, 450, 37, 
                        501, 142, 586, 166, 668, 271, 555, 235, 565, 291, 610, 323, 581, 401, 
                        510, 417, 444, 471, 368, 458, 372, 402 }, 
                { 753, 445, 627, 447, 561, 368, 482, 421, 318, 416, 178, 469, 69, 395, 66, 277, 
                        116, 211, 108, 132, 184, 167, 257, 183, 371, 182, 430, 128, 479, 50, 
                        563, 72, 664, 126, 641, 196, 755, 196, 817, 295 }, 
                { 407, 148, 389, 47, 288, 31, 232, 102, 154, 209, 223, 181, 206, 274, 320, 365, 
                        238, 416, 300, 458, 438, 461, 479, 392, 582, 380, 706, 319, 600, 219, 
                        505, 176 }, 
                { 428, 149, 301, 139, 315, 206, 205, 202, 132, 297, 163, 420, 317, 458, 392, 391, 
                        486, 396, 614, 451, 753, 424, 784, 301, 736, 217, 623, 192, 630, 101, 
                        549, 43, 392, 48, 509, 132, 414, 268 } };
        // Per-object state arrays sized to the object image table
        GameAssets.levelsPlayed = new int[GameAssets.objectImages.length];
        GameAssets.countImagesUsed = new int[GameAssets.objectImages.length];
        // Equals objectImages.length, 21. It must stay in step with levelsPlayed and countImagesUsed,
        // which are sized from the same table.
        GameAssets.itemCount = GameAssets.objectImages.length;
    }
}
