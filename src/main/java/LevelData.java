/**
 * Static screen layout: sizes, margins and positions every screen reads.
 */
public final class LevelData {
    public static int screenWidth;
    public static int screenHeight;
    public static int phase;
    public static int difficulty;

    // side margin, scene and message placement, logo on the tips screen
    public static int frameCount;
    public static int gap;
    public static int sceneX;
    public static int startY;
    public static int logoY;

    // x of the five table seats
    public static int[] seatPositions;

    // x,y of casinos 1-4 on the city map
    public static int padX;
    public static int padY;
    public static int spacing;
    public static int boundX;
    public static int boundY;
    public static int limit;
    public static int maxCount;
    public static int threshold;

    // glyph widths of the white and the black font, in the order of GameStrings.characterMapTable
    public static int[] spriteOffsets;
    public static int[] spriteSizes;

    // heights of basic, practice-bg_01/02/03 and basic2, and their sums
    public static int firstValue;
    public static int secondValue;
    public static int fifthValue;
    public static int bgHeight1;
    public static int bgHeight2;
    public static int bgHeight3;
    public static int partialSum1;
    public static int partialSum2;
    public static int totalSum;

    // shuffler position and coin offset on the table
    public static int scrollX;
    public static int scrollY;
    public static int scrollMode;
    public static int scrollLimit;

    // centred x of an image, bar and arrow placement; -1 until set
    public static int centerX;
    public static int centerY;
    public static int posX;
    public static int posY;
    public static int widthValue;
    public static int heightValue;

    public static void initLevels(final int width, final int height) {
        LevelData.screenWidth = width;
        LevelData.screenHeight = height;
        LevelData.frameCount = 4;
        LevelData.gap = 24;
        LevelData.sceneX = (width - 200) / 2;
        LevelData.startY = LevelData.gap + 112;
        LevelData.logoY = LevelData.gap;
        LevelData.seatPositions = new int[5];
        for (int seat = 0; seat < 5; ++seat) {
            LevelData.seatPositions[seat] = LevelData.frameCount + seat * (width - (LevelData.frameCount << 1) - 40) / 4;
        }
        LevelData.padX = LevelData.sceneX + 10;
        LevelData.padY = LevelData.gap + 10;
        LevelData.spacing = LevelData.sceneX + 150;
        LevelData.boundX = LevelData.gap + 10;
        LevelData.boundY = LevelData.sceneX + 10;
        LevelData.limit = LevelData.gap + 90;
        LevelData.maxCount = LevelData.sceneX + 150;
        LevelData.threshold = LevelData.gap + 90;
        LevelData.spriteOffsets = new int[] {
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
        LevelData.spriteSizes = LevelData.spriteOffsets;
        LevelData.centerX = -1;
        LevelData.centerY = -1;
        LevelData.widthValue = -1;
        LevelData.heightValue = -1;
    }

    public static void setValues(final int[] heights) {
        LevelData.firstValue = LevelData.partialSum1 = heights[0];
        LevelData.secondValue = LevelData.bgHeight1 = heights[1];
        LevelData.bgHeight2 = heights[2];
        LevelData.bgHeight3 = heights[3];
        LevelData.fifthValue = heights[4];
        LevelData.partialSum2 = heights[0] + heights[1];
        LevelData.totalSum = heights[0] + heights[1] + heights[2];
    }

    public static void setPhase(final int phase) {
        LevelData.phase = phase;
    }

    public static void setDifficulty(final int difficulty) {
        LevelData.difficulty = difficulty;
    }

    public static void setScroll(final int x, final int y) {
        LevelData.scrollX = x;
        LevelData.scrollY = y;
    }

    public static void setScrollLimit(final int mode, final int limit) {
        LevelData.scrollMode = mode;
        LevelData.scrollLimit = limit;
    }

    public static void setCenterX(final int width) {
        LevelData.centerX = (LevelData.screenWidth - width) / 2;
    }

    public static void setCenterY(final int width) {
        LevelData.centerY = (LevelData.screenWidth - width) / 2;
    }

    public static void setPosX(final int x) {
        LevelData.posX = x;
    }

    public static void setPosY(final int y) {
        LevelData.posY = y;
    }

    public static void setWidthValue(final int width) {
        LevelData.widthValue = width;
    }

    public static void setHeightValue(final int height) {
        LevelData.heightValue = height;
    }
}
