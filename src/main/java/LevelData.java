/**
 * Static screen layout: sizes, margins and positions every screen reads.
 */
public final class LevelData {
    public static int screenWidth;
    public static int screenHeight;
    public static int phase;
    public static int blackStripY;

    // side margin, scene and message placement, logo on the tips screen
    public static int margin;
    public static int gap;
    public static int sceneX;
    public static int startY;
    public static int logoY;

    // x of the five table seats
    public static int[] seatPositions;

    // x,y of casinos 1-4 on the city map
    public static int casino1X;
    public static int casino1Y;
    public static int casino2X;
    public static int casino2Y;
    public static int casino3X;
    public static int casino3Y;
    public static int casino4X;
    public static int casino4Y;

    // glyph widths of the white and the black font, in the order of GameStrings.characterMapTable
    public static int[] whiteGlyphWidths;
    public static int[] blackGlyphWidths;

    // heights of basic, practice-bg_01/02/03 and basic2, and their sums
    public static int firstValue;
    public static int secondValue;
    public static int footerHeight;
    public static int bgHeight1;
    public static int bgHeight2;
    public static int bgHeight3;
    public static int partialSum1;
    public static int partialSum2;
    public static int totalSum;

    // shuffler position and coin offset on the table
    public static int shufflerX;
    public static int shufflerY;
    public static int coinOffsetX;
    public static int coinOffsetY;

    // x of the centred TV screen and bar (-1 until set), and their y
    public static int centerX;
    public static int barX;
    public static int tvY;
    public static int posY;

    // the arrow's width and its inset in a bar (-1 until set)
    public static int arrowWidth;
    public static int arrowInset;

    public static void initLevels(final int width, final int height) {
        LevelData.screenWidth = width;
        LevelData.screenHeight = height;
        LevelData.margin = 4;
        LevelData.gap = 24;
        // Centres a 200-wide scene: width 240 gives sceneX 20. A screen narrower than 200 makes it
        // negative.
        LevelData.sceneX = (width - 200) / 2;
        // Messages start 112 below the top gap, so with gap 24 the first line sits at y 136.
        LevelData.startY = LevelData.gap + 112;
        LevelData.logoY = LevelData.gap;
        LevelData.seatPositions = new int[5];
        for (int seat = 0; seat < 5; ++seat) {
            // Five seats spread evenly from the left margin to width - margin - 40. With width 240
            // the step is (240 - 8 - 40) / 4 = 48, giving 4, 52, 100, 148 and 196. Dividing after
            // the multiply keeps each seat's truncation from adding up.
            LevelData.seatPositions[seat] = LevelData.margin + seat * (width - (LevelData.margin << 1) - 40) / 4;
        }
        LevelData.casino1X = LevelData.sceneX + 10;
        LevelData.casino1Y = LevelData.gap + 10;
        LevelData.casino2X = LevelData.sceneX + 150;
        LevelData.casino2Y = LevelData.gap + 10;
        LevelData.casino3X = LevelData.sceneX + 10;
        LevelData.casino3Y = LevelData.gap + 90;
        LevelData.casino4X = LevelData.sceneX + 150;
        LevelData.casino4Y = LevelData.gap + 90;
        LevelData.whiteGlyphWidths = new int[] {
            6, 6, 6, 6, 6, 6, 6,
            6, 6, 6, 7, 7, 7, 7,
            6, 6, 7, 7, 3, 5, 7,
            6, 8, 7, 7, 7, 7, 7,
            7, 7, 7, 7, 9, 7, 7,
            7, 6, 6, 6, 6, 6, 4,
            6, 6, 3, 3, 6, 3, 8,
            6, 6, 6, 6, 4, 6, 4,
            6, 6, 8, 6, 6, 6, 3,
            3, 6, 3, 8, 5, 6,
            6, 3, 5, 3, 6, 4, 4,
            5, 7, 7, 8, 8, 7, 7,
            7, 7, 7, 7, 6, 6, 6,
            6, 3, 3, 3, 3, 7, 7,
            7, 7, 7, 7, 7, 7, 7,
            7, 6, 6, 6, 6, 6, 6,
            6, 6, 6, 6, 3, 3, 3,
            3, 6, 6, 6, 6, 6, 6,
            6, 6, 6, 6, 6, 3, 6
        };
        // Both fonts share one array, so changing a width in one changes the other.
        LevelData.blackGlyphWidths = LevelData.whiteGlyphWidths;
        // -1 marks these as not yet set. The setters below replace them.
        LevelData.centerX = -1;
        LevelData.barX = -1;
        LevelData.arrowWidth = -1;
        LevelData.arrowInset = -1;
    }

    /**
     * The heights array needs at least five entries. Only the first three go into the sums: {10,
     * 20, 30, 40, 50} gives partialSum1 10, partialSum2 30 and totalSum 60.
     */
    public static void setValues(final int[] heights) {
        LevelData.firstValue = LevelData.partialSum1 = heights[0];
        LevelData.secondValue = LevelData.bgHeight1 = heights[1];
        LevelData.bgHeight2 = heights[2];
        LevelData.bgHeight3 = heights[3];
        LevelData.footerHeight = heights[4];
        LevelData.partialSum2 = heights[0] + heights[1];
        LevelData.totalSum = heights[0] + heights[1] + heights[2];
    }

    public static void setPhase(final int phase) {
        LevelData.phase = phase;
    }

    public static void setBlackStripY(final int y) {
        LevelData.blackStripY = y;
    }

    public static void setShufflerPosition(final int x, final int y) {
        LevelData.shufflerX = x;
        LevelData.shufflerY = y;
    }

    public static void setCoinOffset(final int x, final int y) {
        LevelData.coinOffsetX = x;
        LevelData.coinOffsetY = y;
    }

    public static void setCenterX(final int width) {
        // This reads screenWidth, so initLevels must run first. Width 240 and a 100-wide screen
        // give x 70. An item wider than the screen gives a negative x.
        LevelData.centerX = (LevelData.screenWidth - width) / 2;
    }

    /**
     * Same centring as setCenterX, kept in its own field for the bar.
     */
    public static void centerBar(final int width) {
        LevelData.barX = (LevelData.screenWidth - width) / 2;
    }

    public static void setTvY(final int y) {
        LevelData.tvY = y;
    }

    public static void setPosY(final int y) {
        LevelData.posY = y;
    }

    public static void setArrowWidth(final int width) {
        LevelData.arrowWidth = width;
    }

    public static void setArrowInset(final int inset) {
        LevelData.arrowInset = inset;
    }
}
