/*
 * Runs a card game's whole interface on one MIDP Canvas, switching between screens identified by a
 * single integer id. The constructor starts a background thread that does the current screen's
 * per-tick work, sleeps 1000/frameDelay ms and repaints, while keyPressed and paint dispatch on
 * the same id. Screen changes follow a fixed order: releaseScreen drops the images held for the
 * screen being left, then navigateTo loads or pre-renders what the next screen needs and only then
 * stores the new id. The first paint call does all setup, because only then are the drawing size
 * and Graphics known: it sizes LevelData, opens the name, score and option record stores, and
 * builds the bitmap-font text renderers every screen shares. Chips carried from table to table
 * live in money, which feeds the five-entry score list and is saved with a typed name.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game state and every loaded image live directly in fields, so each screen's resources are
 * nullable references that navigateTo fills and releaseScreen or resetAll set back to null. Two
 * threads touch them: the loop thread started in the constructor, and the platform's event thread
 * that delivers keys and paint calls.
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Owning MIDlet; resetAll ends the app through its quit method.
     */
    TwentyOne midlet;
    /**
     * Current screen id, -1 until the first navigation. In the code here: 0 logo splash, 1 intro
     * text, 2 main menu, 3 mode intro scene, 4 casino picker, 5 blackjack table, 6 ending scene, 7
     * training, 8 score list, 9 options, 10 table picker, 11 help, 12 about, 13 trial notice, 14
     * language picker, 15 sound prompt. run, keyPressed, paint and releaseScreen all switch on it.
     */
    private int screen;
    /**
     * Logical drawing size. The first paint replaces the raw clip size with the values LevelData
     * reports, and all later layout uses these.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Raw clip size read on the first paint and handed to LevelData.initLevels.
     */
    private int oldWidth;
    private int oldHeight;
    /**
     * Splash countdown in loop ticks. The first paint sets it to frameDelay * 6, which is 120, and
     * it is counted down only while screen 0 is current; paint picks which logo to show from its
     * value.
     */
    private int timer;
    /**
     * Per-screen cursor whose meaning depends on the screen: menu entry on 2, casino 0-3 on 4,
     * table 0-4 on 10, option row 0-2 on 9, help page 0-3 on 11, language 0-5 on 14, ending kind
     * 0-2 on 6, and 0 or -1 for the two intro pages on 1. Screen 3 inherits the menu entry
     * unchanged, which is how it knows what to show.
     */
    private int subState;
    /**
     * Casino index 0-3 confirmed on the picker; sitAtTable raises that casino's alarm and passes
     * it to BlackjackScreen.
     */
    private int lastChoice;
    /**
     * Casino used at the previous table, -1 before any. Returning to the same casino is the only
     * way a visit can trigger the busted ending.
     */
    private int lastSelected;
    /**
     * Alarm level per casino, kept between 0 and 5 by sitAtTable and shown as the alarm sprite
     * frame on the picker. returnToMenu does not reset it, so levels persist across runs until the
     * app quits.
     */
    private int[] choiceCounts;
    /**
     * Chips carried between tables in one run. -1 means no run is in progress: sitAtTable turns
     * that into a 1000-chip start, checkHighScore treats it as no score to enter, and the picker's
     * back key returns to the menu instead of the ending.
     */
    private int money;
    /**
     * Five scores in descending order, index 0 highest, paired by index with playerNames and saved
     * as a block.
     */
    private int[] highScores;
    /**
     * Row of the score list being named. It is drawn with a red frame instead of a name, and the
     * name field is placed over it. -1 when no new entry was made.
     */
    private int highlightIndex;
    /**
     * Persisted settings: slot 0 is the volume, slot 1 is 1 for the mirrored layout and 0
     * otherwise.
     */
    private int[] options;
    /**
     * Table picker index plus one, so 1 to 5, passed to BlackjackScreen.deal. The first paint
     * starts it at 3.
     */
    private int difficulty;
    /**
     * Sound level. The shown code sets only 0 or 3. It is also the sound sprite frame, and it is
     * multiplied by 34 for the music players.
     */
    private int volume;
    /**
     * Animation counter: the airplane step 0-5 on screen 3, and a per-tick count on screen 6.
     */
    private int animFrame;
    /**
     * Set to 1 when the splash ends. It forms part of the start_0N image path built in the run
     * loop.
     */
    private int pageIndex;
    /**
     * Ending artwork set. When the animated ending is built it decides how the sheet is cut: five
     * rows for 0, four for the others.
     */
    private int variant;
    /**
     * Vertical scroll of the current text box. Keys move it by one line height plus 2. Each paint
     * passes it through the renderer's scroll method and stores the returned value, so the offset
     * keys adjust is the one the renderer kept.
     */
    private int scrollOffset;
    /**
     * Menu bar height, set while loading the menu. It is kept after barImage is released and is
     * reused for the label and alarm layout on the casino picker, which does not set it itself.
     */
    private int barHeight;
    /**
     * Size of the TV-frame image on screens 8, 11 and 12. imageHeight also sizes the text boxes
     * that keyPressed sets up for help and about.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * True until the first paint, which needs the real clip size and Graphics to set everything
     * up.
     */
    private boolean needsInit;
    /**
     * True while the name field on screen 8 accepts text. It decides which keys reach nameInput,
     * which footer labels show, and whether Back works.
     */
    private boolean editingName;
    /**
     * Set while resources load. Together with ready it makes keyPressed drop every key.
     */
    private boolean loading;
    /**
     * Cleared by navigateTo and set again at the end of the first paint that runs with loading
     * false. No key can act on a screen before it has been drawn once.
     */
    private boolean ready;
    /**
     * paint returns before drawing anything while this is false. hideNotify and resetAll clear it,
     * and showNotify sets it again.
     */
    private boolean visible;
    /**
     * Mirrored layout: keyPressed swaps the two soft-key codes and paint swaps the footer labels,
     * so each label stays with the key under it. Saved as options[1].
     */
    private boolean mirrored;
    /**
     * When set, the play*Music methods do nothing, and the game and training screens are given
     * volume 0.
     */
    public boolean muted;
    /**
     * Exit confirmation on the menu. The first confirm on the exit entry sets it, a second confirm
     * quits, and -22 cancels. Left and right movement is frozen while it is set, and the arrows
     * are hidden.
     */
    private boolean confirmPending;
    private Image spareImage;
    private Sprite spareSprite;
    /**
     * Screen Graphics captured by the first paint and shared with the text renderers and
     * TrainingScreen. While a static screen is pre-rendered, the renderers are pointed at an
     * offscreen image and then pointed back here.
     */
    public static Graphics graphics;
    private Image logoImage;
    private Image partnerLogoImage;
    private Image logo2Image;
    private Image publisherLogoImage;
    private Image titleImage;
    private Image barImage;
    private Image sceneImage;
    private Image tvImage;
    private Image basicImage;
    private Image basic2Image;
    private Image backgroundImage;
    private Image placeImage;
    /**
     * Slot 0 holds the pre-rendered casino-picker background. Slots 4-7 hold the overlay drawn for
     * the highlighted casino, at index subState + 4.
     */
    private Image[] casinoImages;
    private Image tableImage;
    /**
     * The three stacked background strips, drawn at LevelData.partialSum1, partialSum2 and
     * totalSum.
     */
    private Image[] practiceImages;
    /**
     * Ending artwork loaded by loadEndScene. On the animated ending it is cut into sprite frames
     * and then set to null.
     */
    private Image endImage;
    private Sprite endSprite;
    private Sprite airplaneSprite;
    private Sprite soundSprite;
    private Sprite alarmSprite;
    private Image startImage;
    /**
     * Sheet cut into four frames of half its width and height. Frame 2 is drawn at the left end of
     * a bar and frame 3 at the right end.
     */
    private Sprite arrowSprite;
    private Sprite peopleSprite;
    /**
     * Offscreen target, used only while navigateTo pre-renders a static screen and set back to
     * null once its image is taken.
     */
    private OffscreenBuffer buffer;
    /**
     * Five names matched by index to highScores, stored at record ids 1 to 5.
     */
    private String[] playerNames;
    /**
     * Text shown in the current scrolling text box, for example the intro pages, the mode scene,
     * the ending, or the help and about text.
     */
    private String message;
    /**
     * Record stores for names, scores and options, opened on the first paint.
     */
    private RecordStorage nameStore;
    private RecordStorage moneyStore;
    private RecordStorage optionStore;
    /**
     * Keeps the run loop alive. resetAll clears it so the loop thread ends after its current pass.
     */
    private boolean running;
    /**
     * While true, the run loop skips its tick, sleep and repaint.
     */
    private boolean paused;
    /**
     * Loop rate in ticks per second: the loop sleeps 1000 / frameDelay ms, so 20 gives 50 ms, 2
     * gives 500 ms and 1 gives a full second. 0 skips the sleep.
     */
    int frameDelay;
    /**
     * Blackjack table for screen 5. sitAtTable creates it, and it is released after its chips are
     * read into money whenever the player leaves.
     */
    private BlackjackScreen activeGame;
    /**
     * Renderer for the intro pages on screen 1, released when the menu is left.
     */
    private TextRenderer dialogText;
    /**
     * Renderers built on the first paint from the dark (englishB) and light (englishW) glyph
     * sheets. Most screens use them for titles, body text and footer labels.
     */
    TextRenderer blackText;
    TextRenderer whiteText;
    /**
     * Training session for screen 7. While it exists it paints the whole screen, so paint skips
     * its white clear.
     */
    private TrainingScreen trainingScreen;
    /**
     * Text field for a new score name. It exists only while screen 8 shows a freshly placed entry.
     */
    private TextInput nameInput;
    /**
     * Players by slot: 0 menu music, 1 city music, 2 the selection cue on the options screen.
     */
    SoundPlayer[] music;
    private Random random;
    /**
     * App version shown on the about screen, read on the first paint from the MIDlet-Version
     * property with a fixed fallback.
     */
    private static String version;
    /**
     * Play time in ms counted toward the trial limit on screen 5. Both it and lastTime are -1
     * until the first frame is measured after sitting down.
     */
    private long accumulatedTime;
    /**
     * Clock reading of the previous counted frame on screen 5.
     */
    private long lastTime;
    /**
     * Recent key presses on the about screen, packed four bits each with the newest in the lowest
     * nibble. matchesCode compares the low 24 bits, which hold the last six presses.
     */
    private static int keyBuffer;
    /**
     * Set when the first hidden sequence is typed on the about screen; paint then shows the
     * character table in the light font. codeTwoEntered does the same with the dark font.
     */
    private boolean codeOneEntered;
    private boolean codeTwoEntered;
    /**
     * Frame counter for blinking the more-games entry on the menu, reset to 0 when it reaches 20.
     */
    private static int blinkCounter;
    /**
     * Language index 0-5, shared by the language picker and the options screen and passed to
     * GameStrings.loadLanguage.
     */
    private static int selectedOption;

    /**
     * Cleared whenever the menu or language screens are painted. hideNotify sends the pause key to
     * training only while it is true.
     */
    public static boolean sceneStarted;

    /**
     * Sets the defaults and starts the loop thread at once. The thread can repaint before any
     * screen is chosen; with screen -1, paint only clears to white. The real setup waits for the
     * first paint.
     */
    public GameCanvas(TwentyOne midlet) {
        // -1 matches no case in releaseScreen, so the first release after setup drops nothing.
        this.screen = -1;
        this.lastChoice = -1;
        this.lastSelected = -1;
        // One alarm level per casino on the picker, all starting at 0.
        this.choiceCounts = new int[] { 0, 0, 0, 0 };
        this.money = -1;
        // All zero until the score store is read. Because ties count as a place, any finished run
        // would rank against these.
        this.highScores = new int[] { 0, 0, 0, 0, 0 };
        this.highlightIndex = -1;
        this.options = new int[] { 0, 0 };
        this.spareImage = null;
        this.spareSprite = null;
        this.casinoImages = new Image[8];
        this.practiceImages = new Image[3];
        this.buffer = null;
        // Default names, replaced from the name store on the first paint once a saved score table
        // exists.
        this.playerNames = new String[] {
            GameStrings.unknownText, GameStrings.unknownText, GameStrings.unknownText, GameStrings.unknownText,
            GameStrings.unknownText
        };
        this.running = false;
        this.paused = true;
        this.frameDelay = 0;
        this.music = new SoundPlayer[3];
        this.random = new Random();
        this.accumulatedTime = -1L;
        this.lastTime = -1L;
        this.codeOneEntered = false;
        this.codeTwoEntered = false;
        this.midlet = midlet;
        this.needsInit = true;
        this.setFullScreenMode(true);
        this.running = true;
        this.paused = false;
        // The thread runs run() on this canvas and starts ticking immediately.
        new Thread(this).start();
    }

    /**
     * Loads or pre-renders what screen screenId needs, then makes it current. Each image loads
     * only if its field is still null, so anything kept from an earlier screen is reused. Callers
     * run releaseScreen first, for the screen being left. Keys are dropped from here until paint
     * has drawn the new screen once. An IOException stops the rest of that screen's loads, but the
     * id is still switched.
     */
    private void navigateTo(final int screenId) {
        this.loading = true;
        this.ready = false;
        try {
            switch (screenId) {
                // Splash: three logos that paint shows in turn as the timer counts down.
                case 0: {
                    if (this.logoImage == null) {
                        this.logoImage = Image.createImage("/logo.png");
                    }
                    if (this.partnerLogoImage == null) {
                        this.partnerLogoImage = Image.createImage("/sonylogo.png");
                    }
                    if (this.publisherLogoImage == null) {
                        this.publisherLogoImage = Image.createImage("/glu.png");
                    }
                    break;
                }
                // Intro pages need only the second logo; the text itself goes through dialogText.
                case 1: {
                    if (this.logo2Image == null) {
                        this.logo2Image = Image.createImage("/logo2.png");
                    }
                    break;
                }
                // The main menu and language picker share the title, header and footer strips, bar
                // and arrows. The sound prompt (15) draws with these same fields too, since
                // nothing is released between 14 and 15.
                case 2:
                case 14: {
                    if (this.basicImage == null) {
                        this.basicImage = Image.createImage("/ScreenShot/basic.png");
                    }
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                    }
                    if (this.titleImage == null) {
                        this.titleImage = Image.createImage("/Menu/title.png");
                    }
                    if (this.barImage == null) {
                        this.barImage = Image.createImage("/training/bar-middle.png");
                    }
                    // Kept after barImage is released; the casino picker's layout reads it.
                    this.barHeight = this.barImage.getHeight();
                    if (this.arrowSprite == null) {
                        final Image arrowImage = Image.createImage("/training/arrows.png");
                        // Cut into a 2 by 2 grid of frames.
                        this.arrowSprite = new Sprite(arrowImage, arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
                        break;
                    }
                    break;
                }
                // Mode intro scene. The picture depends on the menu entry still in subState, and
                // that numbering shifts by one in demo builds, whose menus start with an extra
                // entry.
                case 3: {
                    if (this.basicImage == null) {
                        this.basicImage = Image.createImage("/ScreenShot/basic.png");
                    }
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                    }
                    if (this.backgroundImage == null) {
                        this.backgroundImage = Image.createImage("/ScreenShot/bg.png");
                    }
                    // A place picture still held is kept, and the airplane setup is skipped with
                    // it.
                    if (this.placeImage != null) {
                        break;
                    }
                    // Demo menus: entry 1 is the class room and entry 2 starts the trial table
                    // route.
                    if (DemoConfig.demoEnabled && !DemoConfig.upsellEnabled) {
                        if (this.subState == 1) {
                            this.placeImage = Image.createImage("/ScreenShot/train-place.png");
                            break;
                        }
                        if (this.subState == 2) {
                            this.placeImage = Image.createImage("/ScreenShot/travelplace.png");
                            final Image airplaneImage = Image.createImage("/ScreenShot/airplane.png");
                            // One frame covering the whole image, placed at three quarters of the
                            // width on the gap line; animateAirplane moves it from there.
                            this.airplaneSprite = new Sprite(airplaneImage, airplaneImage.getWidth(), airplaneImage.getHeight());
                            this.airplaneSprite.setPosition(this.screenWidth * 3 / 4, LevelData.gap);
                            break;
                        }
                        break;
                    }
                    else if (DemoConfig.demoEnabled && DemoConfig.upsellEnabled) {
                        if (this.subState == 1) {
                            this.placeImage = Image.createImage("/ScreenShot/train-place.png");
                            break;
                        }
                        if (this.subState == 2) {
                            this.placeImage = Image.createImage("/ScreenShot/travelplace.png");
                            final Image airplaneImage = Image.createImage("/ScreenShot/airplane.png");
                            this.airplaneSprite = new Sprite(airplaneImage, airplaneImage.getWidth(), airplaneImage.getHeight());
                            this.airplaneSprite.setPosition(this.screenWidth * 3 / 4, LevelData.gap);
                            break;
                        }
                        break;
                    }
                    else {
                        // Full build: entry 0 is the class room and entry 1 the show-time route
                        // with the airplane.
                        if (this.subState == 0) {
                            this.placeImage = Image.createImage("/ScreenShot/train-place.png");
                            break;
                        }
                        if (this.subState == 1) {
                            this.placeImage = Image.createImage("/ScreenShot/travelplace.png");
                            final Image airplaneImage = Image.createImage("/ScreenShot/airplane.png");
                            this.airplaneSprite = new Sprite(airplaneImage, airplaneImage.getWidth(), airplaneImage.getHeight());
                            this.airplaneSprite.setPosition(this.screenWidth * 3 / 4, LevelData.gap);
                            break;
                        }
                        break;
                    }
                }
                // Casino picker. The static parts are drawn once into an offscreen image cached in
                // casinoImages[0]: background strips, map, title, alarm label and footer labels.
                // Each frame, paint only adds the highlight, bar, arrows, name, warning text and
                // alarm sprite.
                case 4: {
                    if (this.barImage == null) {
                        this.barImage = Image.createImage("/training/bar-middle.png");
                    }
                    // barX stays -1 until first centred, then later screens share it.
                    if (LevelData.barX == -1) {
                        LevelData.centerBar(this.barImage.getWidth());
                    }
                    // The bar sits at the top of the second background strip.
                    LevelData.setPosY(LevelData.partialSum2);
                    if (this.casinoImages[0] == null) {
                        // The earlier buffer is made unreachable before a new full-screen one is
                        // allocated.
                        this.buffer = null;
                        this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                        // Layers are stacked top to bottom at LevelData's offsets: header at 0,
                        // three strips, then the footer at screenHeight - footerHeight, with the
                        // map drawn over them.
                        this.buffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                        this.buffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                        this.buffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                        this.buffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                        this.buffer.drawImageFile("/ScreenShot/basic2.png", 0, this.screenHeight - LevelData.footerHeight);
                        this.buffer.drawImageFile("/CitySite/mapBg.png", LevelData.sceneX, LevelData.gap);
                        // The renderers write into the buffer only for this pre-render and are
                        // pointed back at the screen below.
                        this.blackText.setGraphics(this.buffer.getImage().getGraphics());
                        this.blackText.setText(GameStrings.selectCasinoTitle);
                        // Right-aligned title: x is the screen width minus the text width minus
                        // the margin.
                        this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() - LevelData.margin, 0);
                        this.blackText.draw();
                        this.whiteText.setGraphics(this.buffer.getImage().getGraphics());
                        this.whiteText.setText(GameStrings.alarmLevelLabel);
                        // The alarm label sits one margin below the bar. paint places the alarm
                        // sprite right after its width.
                        this.whiteText.drawString(GameStrings.alarmLevelLabel, LevelData.margin,
                                LevelData.posY + this.barHeight + LevelData.margin);
                        this.whiteText.draw();
                        String leftLabel;
                        String rightLabel;
                        // In the mirrored layout the footer labels swap sides, matching the
                        // soft-key swap in keyPressed.
                        if (this.mirrored) {
                            leftLabel = GameStrings.exitButtonLabel;
                            rightLabel = GameStrings.enterButtonLabel;
                        }
                        else {
                            leftLabel = GameStrings.enterButtonLabel;
                            rightLabel = GameStrings.exitButtonLabel;
                        }
                        final int labelY = this.screenHeight - LevelData.footerHeight
                                + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                        this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                        this.whiteText.setText(rightLabel);
                        this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                        this.whiteText.draw();
                        // The finished image becomes the cached background. Its presence is what
                        // skips this whole block on the next visit.
                        this.casinoImages[0] = this.buffer.getImage();
                        this.buffer = null;
                        // The screen Graphics must be restored here; otherwise paint would keep
                        // drawing through these renderers into the discarded buffer.
                        this.blackText.setGraphics(GameCanvas.graphics);
                        this.whiteText.setGraphics(GameCanvas.graphics);
                    }
                    // Overlays for the four casinos, drawn over the cached background for
                    // whichever is highlighted.
                    if (this.casinoImages[4] == null) {
                        this.casinoImages[4] = Image.createImage("/CitySite/casino1.png");
                    }
                    if (this.casinoImages[5] == null) {
                        this.casinoImages[5] = Image.createImage("/CitySite/casino2.png");
                    }
                    if (this.casinoImages[6] == null) {
                        this.casinoImages[6] = Image.createImage("/CitySite/casino3.png");
                    }
                    if (this.casinoImages[7] == null) {
                        this.casinoImages[7] = Image.createImage("/CitySite/casino4.png");
                    }
                    if (this.alarmSprite == null) {
                        final Image lastImage = Image.createImage("/CitySite/alarm.png");
                        // Five frames stacked vertically, one per alarm level 0-4.
                        this.alarmSprite = new Sprite(lastImage, lastImage.getWidth(), lastImage.getHeight() / 5);
                    }
                    if (this.arrowSprite == null) {
                        final Image lastImage = Image.createImage("/training/arrows.png");
                        this.arrowSprite = new Sprite(lastImage, lastImage.getWidth() / 2, lastImage.getHeight() / 2);
                        break;
                    }
                    break;
                }
                // Ending scene backgrounds. The ending art itself is loaded by loadEndScene before
                // this call.
                case 6: {
                    if (this.basicImage == null) {
                        this.basicImage = Image.createImage("/ScreenShot/basic.png");
                    }
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                    }
                    if (this.backgroundImage == null) {
                        this.backgroundImage = Image.createImage("/ScreenShot/bg.png");
                    }
                    break;
                }
                // Score list pre-render: backgrounds, title, TV frame, five names and scores, the
                // highlight frame and footer labels, all baked into sceneImage. releaseScreen
                // drops sceneImage, so every visit rebuilds it with current names and scores.
                case 8: {
                    if (this.sceneImage == null) {
                        this.buffer = null;
                        this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                        this.buffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                        this.buffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                        this.buffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                        this.buffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                        this.buffer.drawImageFile("/ScreenShot/basic2.png", 0, this.screenHeight - LevelData.footerHeight);
                        this.blackText.setGraphics(this.buffer.getImage().getGraphics());
                        this.blackText.setText(GameStrings.blacklistTitle);
                        this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() - LevelData.margin, 0);
                        this.blackText.draw();
                        final Image tvImage = Image.createImage("/tvScreen.png");
                        this.imageWidth = tvImage.getWidth();
                        this.imageHeight = tvImage.getHeight();
                        // centerX is computed once from the TV image width and then shared by
                        // screens 8, 9, 11 and 12.
                        if (LevelData.centerX == -1) {
                            LevelData.setCenterX(this.imageWidth);
                        }
                        LevelData.setTvY(LevelData.gap);
                        this.buffer.drawImage(tvImage, LevelData.centerX, LevelData.tvY);
                        // Spreads five text rows over the TV height with six equal gaps. Example:
                        // image height 150 and line height 15 give (150 - 75) / 6 = 12, so row r
                        // is drawn at tvY + 12 + r * 27.
                        int spaceY = (this.imageHeight - this.whiteText.getLineHeight() * 5) / 6;
                        if (spaceY < 0) {
                            spaceY = 0;
                        }
                        this.whiteText.setGraphics(this.buffer.getImage().getGraphics());
                        // Each row draws its name (except the highlighted one) and then its score
                        // in a second column.
                        for (int row = 0; row < 5; ++row) {
                            if (row != this.highlightIndex) {
                                this.whiteText.drawString(this.playerNames[row], LevelData.centerX + this.whiteText.getLineHeight(),
                                        LevelData.tvY + spaceY + row * (this.whiteText.getLineHeight() + spaceY));
                            }
                            else {
                                // The row being named gets a pure red (0xFF0000) outline across
                                // the full width instead of a name; paint draws the name field
                                // into that space.
                                this.buffer.setColor(16711680);
                                this.buffer.drawRect(-1, LevelData.tvY + spaceY / 2 + row * (this.whiteText.getLineHeight() + spaceY),
                                        this.screenWidth + 2, this.whiteText.getLineHeight());
                            }
                            // The score column starts at a fixed offset: the measured width of
                            // twelve W glyphs, the widest letter, plus one gap.
                            this.whiteText.setText("WWWWWWWWWWWW");
                            this.whiteText.drawString("$ " + this.highScores[row], LevelData.centerX + spaceY + this.whiteText.getTextWidth(),
                                    LevelData.tvY + spaceY + row * (this.whiteText.getLineHeight() + spaceY));
                        }
                        String leftLabel;
                        String rightLabel;
                        // While a name is being typed the footer offers enter and clear; otherwise
                        // only back.
                        if (this.editingName) {
                            if (this.mirrored) {
                                leftLabel = GameStrings.clearButtonLabel;
                                rightLabel = GameStrings.enterButtonLabel;
                            }
                            else {
                                leftLabel = GameStrings.enterButtonLabel;
                                rightLabel = GameStrings.clearButtonLabel;
                            }
                        }
                        else if (this.mirrored) {
                            leftLabel = GameStrings.backButtonLabel;
                            rightLabel = GameStrings.blankText;
                        }
                        else {
                            leftLabel = GameStrings.blankText;
                            rightLabel = GameStrings.backButtonLabel;
                        }
                        final int labelY = this.screenHeight - LevelData.footerHeight
                                + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                        this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                        this.whiteText.setText(rightLabel);
                        this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                        this.whiteText.draw();
                        // Because these labels are baked in, paint redraws the footer strip over
                        // them once editing ends.
                        this.sceneImage = this.buffer.getImage();
                        this.buffer = null;
                        this.whiteText.setGraphics(GameCanvas.graphics);
                        this.blackText.setGraphics(GameCanvas.graphics);
                    }
                    // Kept for paint's footer redraw after editing.
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                        break;
                    }
                    break;
                }
                // Options screen: stacked backgrounds, TV frame, a four-frame sound sprite and
                // arrows.
                case 9: {
                    if (this.basicImage == null) {
                        this.basicImage = Image.createImage("/ScreenShot/basic.png");
                    }
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                    }
                    if (this.practiceImages[0] == null) {
                        this.practiceImages[0] = Image.createImage("/training/practice-bg_01.png");
                    }
                    if (this.practiceImages[1] == null) {
                        this.practiceImages[1] = Image.createImage("/training/practice-bg_02.png");
                    }
                    if (this.practiceImages[2] == null) {
                        this.practiceImages[2] = Image.createImage("/training/practice-bg_03.png");
                    }
                    if (this.tvImage == null) {
                        this.tvImage = Image.createImage("/tvScreen.png");
                    }
                    if (this.soundSprite == null) {
                        final Image lastImage = Image.createImage("/Option/opt-sound.png");
                        // Four frames stacked vertically, one per volume value.
                        this.soundSprite = new Sprite(lastImage, lastImage.getWidth(), lastImage.getHeight() / 4);
                    }
                    if (this.arrowSprite == null) {
                        final Image lastImage = Image.createImage("/training/arrows.png");
                        this.arrowSprite = new Sprite(lastImage, lastImage.getWidth() / 2, lastImage.getHeight() / 2);
                        break;
                    }
                    break;
                }
                // Table picker: backgrounds, bar, table, a five-frame people sheet and arrows.
                case 10: {
                    if (this.basicImage == null) {
                        this.basicImage = Image.createImage("/ScreenShot/basic.png");
                    }
                    if (this.basic2Image == null) {
                        this.basic2Image = Image.createImage("/ScreenShot/basic2.png");
                    }
                    if (this.practiceImages[0] == null) {
                        this.practiceImages[0] = Image.createImage("/training/practice-bg_01.png");
                    }
                    if (this.practiceImages[1] == null) {
                        this.practiceImages[1] = Image.createImage("/training/practice-bg_02.png");
                    }
                    if (this.practiceImages[2] == null) {
                        this.practiceImages[2] = Image.createImage("/training/practice-bg_03.png");
                    }
                    if (this.barImage == null) {
                        this.barImage = Image.createImage("/training/bar-middle.png");
                    }
                    if (this.tableImage == null) {
                        this.tableImage = Image.createImage("/Casino/tablething.png");
                    }
                    if (this.peopleSprite == null) {
                        final Image lastImage = Image.createImage("/Casino/tablepeople.png");
                        // Five frames side by side, one figure per seat.
                        this.peopleSprite = new Sprite(lastImage, lastImage.getWidth() / 5, lastImage.getHeight());
                    }
                    if (this.arrowSprite == null) {
                        final Image lastImage = Image.createImage("/training/arrows.png");
                        this.arrowSprite = new Sprite(lastImage, lastImage.getWidth() / 2, lastImage.getHeight() / 2);
                        break;
                    }
                    break;
                }
                // Help screen: backgrounds, title, TV frame, and page arrows at both top corners
                // of the frame, all baked into sceneImage.
                case 11: {
                    if (this.sceneImage == null) {
                        this.buffer = null;
                        this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                        this.buffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                        this.buffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                        this.buffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                        this.buffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                        this.buffer.drawImageFile("/ScreenShot/basic2.png", 0, this.screenHeight - LevelData.footerHeight);
                        this.blackText.setGraphics(this.buffer.getImage().getGraphics());
                        this.blackText.setText(GameStrings.helpTitle);
                        this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() - LevelData.margin, 0);
                        this.blackText.draw();
                        final Image tvImage = Image.createImage("/tvScreen.png");
                        this.imageWidth = tvImage.getWidth();
                        this.imageHeight = tvImage.getHeight();
                        if (LevelData.centerX == -1) {
                            LevelData.setCenterX(this.imageWidth);
                        }
                        LevelData.setTvY(LevelData.gap);
                        this.buffer.drawImage(tvImage, LevelData.centerX, LevelData.tvY);
                        if (this.arrowSprite == null) {
                            final Image arrowImage = Image.createImage("/training/arrows.png");
                            this.arrowSprite = new Sprite(arrowImage, arrowImage.getWidth() / 2, arrowImage.getHeight() / 2);
                        }
                        // Arrow width is recorded once and then reused by the menu, picker and
                        // options layouts.
                        if (LevelData.arrowWidth == -1) {
                            LevelData.setArrowWidth(this.arrowSprite.getWidth());
                        }
                        this.arrowSprite.setFrame(2);
                        this.arrowSprite.setPosition(LevelData.centerX + LevelData.arrowInset, LevelData.tvY + LevelData.arrowInset);
                        this.arrowSprite.paint(this.buffer.getImage().getGraphics());
                        this.arrowSprite.setFrame(3);
                        this.arrowSprite.setPosition(this.screenWidth - (LevelData.centerX + LevelData.arrowInset + LevelData.arrowWidth),
                                LevelData.tvY + LevelData.arrowInset);
                        this.arrowSprite.paint(this.buffer.getImage().getGraphics());
                        // Nothing else on the help screen draws the arrows, so the sprite is
                        // dropped right after baking them.
                        this.arrowSprite = null;
                        this.whiteText.setGraphics(this.buffer.getImage().getGraphics());
                        String leftLabel;
                        String rightLabel;
                        if (this.mirrored) {
                            leftLabel = GameStrings.backButtonLabel;
                            rightLabel = GameStrings.blankText;
                        }
                        else {
                            leftLabel = GameStrings.blankText;
                            rightLabel = GameStrings.backButtonLabel;
                        }
                        final int labelY = this.screenHeight - LevelData.footerHeight
                                + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                        this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                        this.whiteText.setText(rightLabel);
                        this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                        this.whiteText.draw();
                        this.sceneImage = this.buffer.getImage();
                        this.buffer = null;
                        this.whiteText.setGraphics(GameCanvas.graphics);
                        this.blackText.setGraphics(GameCanvas.graphics);
                        break;
                    }
                    break;
                }
                // About screen: the same baked frame as help, without arrows.
                case 12: {
                    if (this.sceneImage == null) {
                        this.buffer = null;
                        this.buffer = new OffscreenBuffer(this.screenWidth, this.screenHeight);
                        this.buffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                        this.buffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                        this.buffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                        this.buffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                        this.buffer.drawImageFile("/ScreenShot/basic2.png", 0, this.screenHeight - LevelData.footerHeight);
                        this.blackText.setGraphics(this.buffer.getImage().getGraphics());
                        this.blackText.setText(GameStrings.aboutTitle);
                        this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() - LevelData.margin, 0);
                        this.blackText.draw();
                        final Image tvImage = Image.createImage("/tvScreen.png");
                        this.imageWidth = tvImage.getWidth();
                        this.imageHeight = tvImage.getHeight();
                        if (LevelData.centerX == -1) {
                            LevelData.setCenterX(this.imageWidth);
                        }
                        LevelData.setTvY(LevelData.gap);
                        this.buffer.drawImage(tvImage, LevelData.centerX, LevelData.tvY);
                        this.whiteText.setGraphics(this.buffer.getImage().getGraphics());
                        String leftLabel;
                        String rightLabel;
                        if (this.mirrored) {
                            leftLabel = GameStrings.backButtonLabel;
                            rightLabel = GameStrings.blankText;
                        }
                        else {
                            leftLabel = GameStrings.blankText;
                            rightLabel = GameStrings.backButtonLabel;
                        }
                        final int labelY = this.screenHeight - LevelData.footerHeight
                                + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                        this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                        this.whiteText.setText(rightLabel);
                        this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                        this.whiteText.draw();
                        this.sceneImage = this.buffer.getImage();
                        this.buffer = null;
                        this.whiteText.setGraphics(GameCanvas.graphics);
                        this.blackText.setGraphics(GameCanvas.graphics);
                        break;
                    }
                    break;
                }
                // Screens 5, 7 and 15 load nothing here. 5 and 7 own their resources in
                // BlackjackScreen and TrainingScreen, and 15 draws with images still held from the
                // language picker.
                default: {
                    break;
                }
            }
        }
        catch (IOException ignored) {}
        // Runs for every screen: while the sound sprite is held, its position is reset and its
        // frame follows the current volume.
        if (this.soundSprite != null) {
            this.soundSprite.setPosition(150, 170);
            this.soundSprite.setFrame(this.volume);
        }
        this.loading = false;
        // The id is set last, after the loads above; the next paint draws this screen and then
        // sets ready.
        this.screen = screenId;
    }

    /**
     * Drops the references held for the current screen so their memory can be reclaimed. It must
     * run before navigateTo changes the id, since the id decides what to drop. Screens 7, 14 and
     * 15 have no case and keep everything. Calling it twice for the same screen is harmless: the
     * second pass finds the fields already null.
     */
    private void releaseScreen() {
        switch (this.screen) {
            case 0: {
                if (this.logoImage != null) {
                    this.logoImage = null;
                }
                if (this.partnerLogoImage != null) {
                    this.partnerLogoImage = null;
                }
                if (this.publisherLogoImage != null) {
                    this.publisherLogoImage = null;
                    break;
                }
                break;
            }
            // Leaving the intro drops its start picture and the second logo.
            case 1: {
                if (this.startImage != null) {
                    this.startImage = null;
                }
                if (this.logo2Image != null) {
                    this.logo2Image = null;
                    break;
                }
                break;
            }
            case 2: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                if (this.titleImage != null) {
                    this.titleImage = null;
                }
                if (this.barImage != null) {
                    this.barImage = null;
                }
                if (this.arrowSprite != null) {
                    this.arrowSprite = null;
                }
                // dialogText is released when the menu is left. Screen 1, its only user, is
                // entered only from the splash.
                if (this.dialogText != null) {
                    this.dialogText.release();
                    this.dialogText = null;
                    break;
                }
                break;
            }
            case 3: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                if (this.backgroundImage != null) {
                    this.backgroundImage = null;
                }
                if (this.placeImage != null) {
                    this.placeImage = null;
                }
                if (this.airplaneSprite != null) {
                    this.airplaneSprite = null;
                    break;
                }
                break;
            }
            case 4: {
                for (int i = 0; i < 8; ++i) {
                    if (this.casinoImages[i] != null) {
                        this.casinoImages[i] = null;
                    }
                }
                if (this.barImage != null) {
                    this.barImage = null;
                }
                if (this.alarmSprite != null) {
                    this.alarmSprite = null;
                }
                if (this.arrowSprite != null) {
                    this.arrowSprite = null;
                    break;
                }
                break;
            }
            case 5: {
                // Chips are read back before the game is released, so the run's money survives
                // into the next table or the ending.
                if (this.activeGame != null) {
                    this.money = this.activeGame.getChips();
                    this.activeGame.release();
                    this.activeGame = null;
                    break;
                }
                break;
            }
            case 6: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                if (this.backgroundImage != null) {
                    this.backgroundImage = null;
                }
                if (this.endImage != null) {
                    this.endImage = null;
                }
                if (this.endSprite != null) {
                    this.endSprite = null;
                    break;
                }
                break;
            }
            // Leaving the score list also drops sceneImage. Screens 8, 11 and 12 share that field
            // and build it only when it is null, so each must clear it on the way out.
            case 8: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                for (int i = 0; i < 3; ++i) {
                    if (this.practiceImages[i] != null) {
                        this.practiceImages[i] = null;
                    }
                }
                if (this.sceneImage != null) {
                    this.sceneImage = null;
                    break;
                }
                break;
            }
            case 9: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                for (int i = 0; i < 3; ++i) {
                    if (this.practiceImages[i] != null) {
                        this.practiceImages[i] = null;
                    }
                }
                if (this.tvImage != null) {
                    this.tvImage = null;
                }
                if (this.soundSprite != null) {
                    this.soundSprite = null;
                    break;
                }
                break;
            }
            case 10: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                for (int i = 0; i < 3; ++i) {
                    if (this.practiceImages[i] != null) {
                        this.practiceImages[i] = null;
                    }
                }
                if (this.tableImage != null) {
                    this.tableImage = null;
                }
                if (this.barImage != null) {
                    this.barImage = null;
                }
                if (this.peopleSprite != null) {
                    this.peopleSprite = null;
                }
                if (this.arrowSprite != null) {
                    this.arrowSprite = null;
                    break;
                }
                break;
            }
            case 12: {
                if (this.sceneImage != null) {
                    this.sceneImage = null;
                    break;
                }
                break;
            }
            case 11: {
                if (this.sceneImage != null) {
                    this.sceneImage = null;
                }
                if (this.arrowSprite != null) {
                    this.arrowSprite = null;
                    break;
                }
                break;
            }
            // Screen 13 is entered from the table picker without navigateTo, so this case releases
            // the table picker's images.
            case 13: {
                if (this.basicImage != null) {
                    this.basicImage = null;
                }
                if (this.basic2Image != null) {
                    this.basic2Image = null;
                }
                for (int i = 0; i < 3; ++i) {
                    if (this.practiceImages[i] != null) {
                        this.practiceImages[i] = null;
                    }
                }
                if (this.tableImage != null) {
                    this.tableImage = null;
                }
                if (this.barImage != null) {
                    this.barImage = null;
                }
                if (this.peopleSprite != null) {
                    this.peopleSprite = null;
                }
                if (this.arrowSprite != null) {
                    this.arrowSprite = null;
                    break;
                }
                break;
            }
        }
        // Asks the VM to reclaim the dropped images before the next screen loads its own.
        System.gc();
    }

    /**
     * Writes the names at record ids 1 to 5, the same ids the first paint reads, then the scores
     * and the options in one call each.
     */
    private void saveRecords() {
        for (int i = 0; i < this.playerNames.length; ++i) {
            this.nameStore.saveRecord(this.playerNames[i], i + 1);
        }
        this.moneyStore.saveAll(this.highScores);
        this.optionStore.saveAll(this.options);
    }

    /**
     * Opens the casino picker with the first casino highlighted and starts the city music.
     * keyPressed on screen 3 calls it for the play entry.
     */
    public final void chooseCasino() {
        this.releaseScreen();
        this.subState = 0;
        this.navigateTo(4);
        this.playCityMusic();
    }

    /**
     * Opens the table picker with the one-seat table highlighted. lastChoice must already hold the
     * casino.
     */
    public final void chooseTable() {
        this.releaseScreen();
        this.subState = 0;
        this.navigateTo(10);
    }

    /**
     * Starts a blackjack table in the chosen casino, or the busted ending. Each sitting raises the
     * chosen casino's alarm by one, capped at 5, and lowers every other casino's by one, floored
     * at 0. Example: choosing casino 2 five times in a row raises it to 1, 2, 3, 4, 5, and the
     * fifth visit, a repeat at level 5, ends the run. A visit elsewhere in between lowers it
     * again.
     */
    private void sitAtTable() {
        // Both times are reset so the trial clock starts over for this table.
        this.lastTime = -1L;
        this.accumulatedTime = -1L;
        this.releaseScreen();
        // A game still open is closed after its chips are saved into money.
        if (this.activeGame != null) {
            this.money = this.activeGame.getChips();
            this.activeGame.release();
            this.activeGame = null;
        }
        for (int i = 0; i < 4; ++i) {
            if (i == this.lastChoice) {
                if (++this.choiceCounts[i] > 5) {
                    --this.choiceCounts[i];
                }
            }
            else if (--this.choiceCounts[i] < 0) {
                this.choiceCounts[i] = 0;
            }
        }
        // Choosing the same casino while its alarm is at the top ends the run as busted
        if (this.lastSelected == this.lastChoice && this.choiceCounts[this.lastChoice] == 5) {
            // After the bust the level is left at 4, and the next visit starts from there.
            --this.choiceCounts[this.lastChoice];
            this.subState = 1;
            this.loadEndScene();
            this.navigateTo(6);
            return;
        }
        this.lastSelected = this.lastChoice;
        (this.activeGame = new BlackjackScreen(this, this.lastChoice)).deal(this.difficulty);
        // No run in progress: a new run starts with 1000 chips.
        if (this.money == -1) {
            this.money = 1000;
        }
        this.activeGame.setChips(this.money);
        // The table runs at 2 ticks per second, a 500 ms sleep.
        this.frameDelay = 2;
        // When muted the game gets volume 0, whatever the stored volume.
        if (!this.muted) {
            this.activeGame.setVolume(this.volume);
        }
        else {
            this.activeGame.setVolume(0);
        }
        this.subState = 0;
        this.navigateTo(5);
    }

    /**
     * Replaces any training session with a fresh one drawn on the screen Graphics, at 10 ticks per
     * second (100 ms sleep). For screen 7 the run loop itself only sleeps and repaints; key
     * handling goes to the session.
     */
    private void startClassRoom() {
        this.releaseScreen();
        if (this.trainingScreen != null) {
            this.trainingScreen.dispose();
            this.trainingScreen = null;
        }
        this.trainingScreen = new TrainingScreen(GameCanvas.graphics, this);
        this.frameDelay = 10;
        if (!this.muted) {
            this.trainingScreen.setSoundLevel(this.volume);
        }
        else {
            this.trainingScreen.setSoundLevel(0);
        }
        this.navigateTo(7);
    }

    /**
     * Enters money into the five-entry table and opens the score list. Walking up from the last
     * rank, each score that money meets or beats moves down one place, the last one dropping out,
     * and money takes its slot. Example: scores 5000, 3000, 2000, 1000, 500 with money 2500 end as
     * 5000, 3000, 2500, 2000, 1000, with highlightIndex 2. A placed score opens a name field;
     * money -1 only shows the list.
     */
    private void checkHighScore() {
        releaseScreen();
        if (this.money != -1) {
            boolean seated = false;
            int rank = this.highScores.length - 1;
            while (rank >= 0 && this.money >= highScores[rank]) {
                if (rank != this.highScores.length - 1) {
                    // Names move with their scores. The placed row keeps the displaced entry's
                    // name until a new one is typed.
                    this.highScores[rank + 1] = this.highScores[rank];
                    this.playerNames[rank + 1] = this.playerNames[rank];
                }
                this.highScores[rank] = this.money;
                this.highlightIndex = rank;
                // Ties rank above the existing score, because the comparison is >=.
                seated = true;
                --rank;
            }
            if (seated) {
                this.editingName = true;
                this.nameInput = new TextInput(this, GameCanvas.graphics, "name", 0, 0, 2, 100, 8);
                this.nameInput.setPosition(0, 0);
                this.nameInput.setText("");
                this.nameInput.setMasked(false);
                this.nameInput.open();
            }
            else {
                // No place earned: the highlight is cleared, and any field left over from an
                // earlier entry is closed.
                this.highlightIndex = -1;
                this.editingName = false;
                if (this.nameInput != null) {
                    this.nameInput.close();
                    this.nameInput = null;
                }
            }
        }
        else {
            this.highlightIndex = -1;
        }
        // While a name field exists, the list also shows a message, scrolled from the top.
        if (this.nameInput != null) {
            this.scrollOffset = 0;
            this.message = GameStrings.bannedMessage;
        }
        // Stored default names in any language are replaced by the current language's default
        for (int entry = 0; entry < 5; ++entry) {
            if (this.playerNames[entry].equals("Unknown") || this.playerNames[entry].equals("Inconnu")
                    || this.playerNames[entry].equals("Unbekannt") || this.playerNames[entry].equals("Sconosciuto")
                    || this.playerNames[entry].equals("Desconocido") || this.playerNames[entry].equals("Desconhecido")) {
                this.playerNames[entry] = GameStrings.unknownText;
            }
        }
        // Screen 8 is pre-rendered from the updated arrays, with the highlighted row left for the
        // name field.
        navigateTo(8);
    }

    /**
     * Shuts the app down. It stops the loop and the current screen's music, drops every image,
     * sprite, renderer, game, training session and player, then asks the MIDlet to quit. It serves
     * both the exit entry and the menu entries that open an external link.
     */
    public final void resetAll() {
        this.paused = true;
        this.running = false;
        // Stops whichever looping player this screen may hold.
        if (this.screen == 2 || this.screen == 7) {
            this.stopMenuMusic();
        }
        else if (this.screen == 4 || this.screen == 10) {
            this.stopCityMusic();
        }
        this.visible = false;
        if (GameCanvas.graphics != null) {
            GameCanvas.graphics = null;
        }
        if (this.logoImage != null) {
            this.logoImage = null;
        }
        if (this.partnerLogoImage != null) {
            this.partnerLogoImage = null;
        }
        if (this.logo2Image != null) {
            this.logo2Image = null;
        }
        if (this.titleImage != null) {
            this.titleImage = null;
        }
        if (this.barImage != null) {
            this.barImage = null;
        }
        if (this.sceneImage != null) {
            this.sceneImage = null;
        }
        if (this.tvImage != null) {
            this.tvImage = null;
        }
        if (this.basicImage != null) {
            this.basicImage = null;
        }
        if (this.basic2Image != null) {
            this.basic2Image = null;
        }
        if (this.backgroundImage != null) {
            this.backgroundImage = null;
        }
        if (this.practiceImages[0] != null) {
            this.practiceImages[0] = null;
        }
        if (this.practiceImages[1] != null) {
            this.practiceImages[1] = null;
        }
        if (this.practiceImages[2] != null) {
            this.practiceImages[2] = null;
        }
        if (this.tableImage != null) {
            this.tableImage = null;
        }
        if (this.peopleSprite != null) {
            this.peopleSprite = null;
        }
        if (this.startImage != null) {
            this.startImage = null;
        }
        if (this.placeImage != null) {
            this.placeImage = null;
        }
        if (this.endImage != null) {
            this.endImage = null;
        }
        if (this.airplaneSprite != null) {
            this.airplaneSprite = null;
        }
        if (this.soundSprite != null) {
            this.soundSprite = null;
        }
        if (this.alarmSprite != null) {
            this.alarmSprite = null;
        }
        if (this.endSprite != null) {
            this.endSprite = null;
        }
        if (this.arrowSprite != null) {
            this.arrowSprite = null;
        }
        // Slots 1-3 are included, since the loop covers the whole array.
        for (int i = 0; i < this.casinoImages.length; ++i) {
            this.casinoImages[i] = null;
        }
        if (this.activeGame != null) {
            this.activeGame.release();
            this.activeGame = null;
        }
        if (this.trainingScreen != null) {
            this.trainingScreen.dispose();
            this.trainingScreen = null;
        }
        if (this.dialogText != null) {
            this.dialogText.release();
            this.dialogText = null;
        }
        if (this.blackText != null) {
            this.blackText.release();
            this.blackText = null;
        }
        if (this.whiteText != null) {
            this.whiteText.release();
            this.whiteText = null;
        }
        if (this.nameInput != null) {
            this.nameInput = null;
        }
        for (int j = 0; j < this.music.length; ++j) {
            if (this.music[j] != null) {
                this.music[j].release();
                this.music[j] = null;
            }
        }
        this.midlet.quit();
    }

    /**
     * Public so other classes can change the loop rate. The value is ticks per second, and 0 means
     * no sleep.
     */
    public final void setFrameDelay(final int frameDelay) {
        this.frameDelay = frameDelay;
    }

    /**
     * Game loop on the thread started by the constructor. Each pass does the current screen's
     * per-tick work, sleeps 1000/frameDelay ms and repaints synchronously through serviceRepaints,
     * so ticks and paints alternate. Any exception outside the repaint, including an interrupted
     * sleep, ends the thread.
     */
    @Override
    public final void run() {
        while (this.running) {
            // While paused the pass is skipped with no sleep, so the loop spins until showNotify
            // or resumeMusic clears the flag.
            if (this.paused) {
                continue;
            }
            try {
                switch (this.screen) {
                    // Screens without their own case, including the menu and pickers, run at 20
                    // ticks per second.
                    default: {
                        this.frameDelay = 20;
                        break;
                    }
                    case 0: {
                        this.frameDelay = 20;
                        // timer starts at 120, so at 20 ticks per second the splash lasts about
                        // six seconds before the intro text opens.
                        if (--this.timer == 0) {
                            this.releaseScreen();
                            this.animFrame = 0;
                            this.pageIndex = 1;
                            this.subState = 0;
                            this.navigateTo(1);
                            this.scrollOffset = 0;
                            this.message = GameStrings.tipText;
                            // The text box starts 2 pixels below the second logo, is as wide as
                            // the screen minus a margin on each side, and reaches down to the
                            // footer.
                            this.dialogText.setTextBox(this.message, LevelData.margin, LevelData.gap + this.logo2Image.getHeight() + 2,
                                    this.screenWidth - (LevelData.margin << 1),
                                    this.screenHeight - LevelData.gap - this.logo2Image.getHeight() - 2 - LevelData.footerHeight);
                            break;
                        }
                        break;
                    }
                    case 1: {
                        this.frameDelay = 20;
                        // Ticks the intro text renderer each pass; a confirm key can complete it
                        // early.
                        this.dialogText.update();
                        break;
                    }
                    case 7: {
                        break;
                    }
                    case 5: {
                        if (this.activeGame != null) {
                            this.activeGame.update();
                            break;
                        }
                        break;
                    }
                    // The airplane moves only on the play route, whose menu index is 2 in demo
                    // builds and 1 otherwise.
                    case 3: {
                        if (DemoConfig.demoEnabled && !DemoConfig.upsellEnabled) {
                            if (this.subState == 2) {
                                this.animateAirplane();
                            }
                        }
                        else if (DemoConfig.demoEnabled && DemoConfig.upsellEnabled) {
                            if (this.subState == 2) {
                                this.animateAirplane();
                            }
                        }
                        else {
                            if (this.subState == 1) {
                                this.animateAirplane();
                                break;
                            }
                            break;
                        }
                        break;
                    }
                    // The score list runs at 5 ticks per second, and each tick goes to the name
                    // field while it exists.
                    case 8: {
                        this.frameDelay = 5;
                        if (this.nameInput != null) {
                            this.nameInput.tick();
                            break;
                        }
                        break;
                    }
                    // Only the escape ending (subState 2) animates. The first tick cuts endImage
                    // into a sprite and frees the image; later ticks step one frame until the
                    // last, where the animation stops.
                    case 6: {
                        switch (this.subState) {
                            case 2: {
                                try {
                                    this.loading = true;
                                    // This inner switch runs with the screen already 6, so its
                                    // case 6 branch is the one taken.
                                    switch (this.screen) {
                                        case 6: {
                                            if (this.subState != 2) {
                                                break;
                                            }
                                            switch (this.variant) {
                                                case 0: {
                                                    if (this.endSprite == null) {
                                                        (this.endSprite = new Sprite(this.endImage, this.endImage.getWidth(),
                                                                this.endImage.getHeight() / 5)).setFrame(0);
                                                        this.endSprite.setPosition(LevelData.sceneX, LevelData.gap + 6);
                                                        this.endImage = null;
                                                        break;
                                                    }
                                                    // Stops on the last frame instead of wrapping:
                                                    // getRawFrameCount is the number of frames the sheet
                                                    // was cut into.
                                                    if (this.endSprite.getFrame() + 1 != this.endSprite.getRawFrameCount()) {
                                                        this.endSprite.nextFrame();
                                                        break;
                                                    }
                                                    break;
                                                }
                                                case 1: {
                                                    if (this.endSprite == null) {
                                                        (this.endSprite = new Sprite(this.endImage, this.endImage.getWidth(),
                                                                this.endImage.getHeight() / 4)).setFrame(0);
                                                        this.endSprite.setPosition(LevelData.sceneX, LevelData.gap);
                                                        this.endImage = null;
                                                        break;
                                                    }
                                                    if (this.endSprite.getFrame() + 1 != this.endSprite.getRawFrameCount()) {
                                                        this.endSprite.nextFrame();
                                                        break;
                                                    }
                                                    break;
                                                }
                                                case 2: {
                                                    if (this.endSprite == null) {
                                                        (this.endSprite = new Sprite(this.endImage, this.endImage.getWidth(),
                                                                this.endImage.getHeight() / 4)).setFrame(0);
                                                        this.endSprite.setPosition(LevelData.sceneX, LevelData.gap);
                                                        this.endImage = null;
                                                        break;
                                                    }
                                                    if (this.endSprite.getFrame() + 1 != this.endSprite.getRawFrameCount()) {
                                                        this.endSprite.nextFrame();
                                                        break;
                                                    }
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        case 1: {
                                            if (this.startImage == null && this.pageIndex > 0) {
                                                this.startImage = Image.createImage("/start_0" + this.pageIndex + ".png");
                                            }
                                            if (this.logo2Image == null) {
                                                this.logo2Image = Image.createImage("/logo2.png");
                                            }
                                            break;
                                        }
                                    }
                                }
                                catch (IOException ignored) {}
                                // loading is cleared here even after an IOException, so keys are
                                // not blocked for good.
                                this.loading = false;
                                break;
                            }
                        }
                        // Counts ticks spent on the ending.
                        ++this.animFrame;
                        break;
                    }
                }
                // 20 sleeps 50 ms and 1 sleeps a full second; the ending sets 1 so its frames step
                // once a second.
                if (this.frameDelay != 0) {
                    Thread.sleep(1000 / this.frameDelay);
                }
                // Repaint failures are swallowed, so one bad frame does not stop the loop.
                try {
                    this.repaint();
                    this.serviceRepaints();
                }
                catch (Exception ignored) {}
            }
            catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Routes a key to the current screen after two normalisations. In the mirrored layout -21 and
     * -22 swap, so the key under each footer label keeps that label's action. Positive codes 1, 2,
     * 5, 6, 20, 21 and 22 are negated to act like their negative forms. The arrow codes -1 to -4
     * pair with the digits 2, 8, 4 and 6 (50, 56, 52, 54), and -5 or 5 (53) confirm.
     */
    @Override
    public final void keyPressed(final int originalKey) {
        // -8 is ignored outright on every screen.
        if (originalKey == -8) {
            return;
        }
        int key = originalKey;
        if (this.mirrored) {
            if (key == -21) {
                key = -22;
            }
            else if (key == -22) {
                key = -21;
            }
        }
        int mappedKey = key;
        if (mappedKey == 1 || mappedKey == 2 || mappedKey == 5 || mappedKey == 6 || mappedKey == 20 || mappedKey == 21
                || mappedKey == 22) {
            mappedKey = -key;
        }
        // Checked after mapping, so no screen state changes while navigateTo runs or before the
        // new screen's first paint.
        if (this.loading || !this.ready) {
            return;
        }
        switch (this.screen) {
            default: {
                return;
            }
            // Intro text: confirm first completes the text, then opens the quote page once, then
            // the menu. The other soft key skips straight to the menu.
            case 1: {
                switch (mappedKey) {
                    case -21:
                    case -5:
                    case 53: {
                        if (!this.dialogText.isComplete()) {
                            this.dialogText.complete();
                            break;
                        }
                        // The first page runs with subState 0. The quote page sets -1, so a
                        // confirm on the quote goes on to the menu.
                        if (this.subState != -1) {
                            this.subState = -1;
                            this.scrollOffset = 0;
                            this.message = GameStrings.quoteText;
                            this.dialogText.setTextBox(this.message, LevelData.margin, LevelData.gap + this.logo2Image.getHeight() + 2,
                                    this.screenWidth - (LevelData.margin << 1),
                                    this.screenHeight - LevelData.gap - this.logo2Image.getHeight() - 2 - LevelData.footerHeight);
                            break;
                        }
                        this.subState = 0;
                        this.releaseScreen();
                        this.playMenuMusic();
                        this.navigateTo(2);
                        break;
                    }
                    case -22: {
                        this.subState = 0;
                        this.releaseScreen();
                        this.playMenuMusic();
                        this.navigateTo(2);
                        break;
                    }
                    // Scrolling moves by one line plus 2 pixels; paint passes the result through
                    // dialogText.scroll and keeps what it returns.
                    case -1:
                    case 50: {
                        this.scrollOffset -= this.dialogText.getLineHeight() + 2;
                        break;
                    }
                    case -2:
                    case 56: {
                        this.scrollOffset += this.dialogText.getLineHeight() + 2;
                        break;
                    }
                }
                break;
            }
            // Main menu. The entry list, and so each index, depends on the demo and upsell flags,
            // matching the labels paint chooses.
            case 2: {
                switch (mappedKey) {
                    case -21:
                    case -5:
                    case 53: {
                        // Index of the exit entry: 6 in the full build, 7 with only upsell or only
                        // demo, and 8 with both.
                        int lastSlot = 7;
                        if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled) {
                            lastSlot = 7;
                        }
                        else if (!DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                            lastSlot = 7;
                        }
                        else if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                            lastSlot = 8;
                        }
                        else {
                            lastSlot = 6;
                        }
                        // Every entry except exit leaves the menu, so its images and music are
                        // dropped first. Exit keeps them for the confirmation prompt.
                        if (this.subState != lastSlot) {
                            this.releaseScreen();
                            this.stopMenuMusic();
                        }
                        // Upsell only: 0-1 open the mode scene, 2 opens the more-games link and
                        // quits, 3 scores, 4 options, 5 help, 6 about, 7 exit.
                        if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled) {
                            switch (this.subState) {
                                case 0:
                                case 1: {
                                    this.animFrame = 0;
                                    this.scrollOffset = 0;
                                    // The mode scene's text follows the entry: tagline for the
                                    // class room, advice for show time.
                                    if (this.subState == 0) {
                                        this.message = GameStrings.trainingTagline;
                                    }
                                    else if (this.subState == 1) {
                                        this.message = GameStrings.trainingAdvice;
                                    }
                                    // subState is not reset, so screen 3 still knows which entry
                                    // opened it.
                                    this.navigateTo(3);
                                    break;
                                }
                                case 2: {
                                    // The link opens through the platform, and the app quits right
                                    // after.
                                    openUrl(DemoConfig.upsellUrl);
                                    this.resetAll();
                                    break;
                                }
                                case 3: {
                                    this.checkHighScore();
                                    break;
                                }
                                case 4: {
                                    this.subState = 0;
                                    this.navigateTo(9);
                                    break;
                                }
                                case 5: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    // navigateTo runs before the text box is set because it
                                    // computes the centerX, tvY and imageHeight used below.
                                    this.navigateTo(11);
                                    this.message = GameStrings.introductionText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 6: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(12);
                                    this.message = GameStrings.aboutAppName + version + GameStrings.creditsText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 7: {
                                    // The first confirm only asks; the second quits.
                                    if (this.confirmPending) {
                                        this.resetAll();
                                        break;
                                    }
                                    this.confirmPending = true;
                                    break;
                                }
                            }
                        }
                        else if (!DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                            switch (this.subState) {
                                case 0: {
                                    openUrl(DemoConfig.demoUrl);
                                    this.resetAll();
                                    break;
                                }
                                case 1:
                                case 2: {
                                    this.animFrame = 0;
                                    this.scrollOffset = 0;
                                    if (this.subState == 1) {
                                        this.message = GameStrings.trainingTagline;
                                    }
                                    else if (this.subState == 2) {
                                        this.message = GameStrings.trainingAdvice;
                                    }
                                    this.navigateTo(3);
                                    break;
                                }
                                case 3: {
                                    this.checkHighScore();
                                    break;
                                }
                                case 4: {
                                    this.subState = 0;
                                    this.navigateTo(9);
                                    break;
                                }
                                case 5: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(11);
                                    this.message = GameStrings.introductionText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 6: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(12);
                                    this.message = GameStrings.aboutAppName + version + GameStrings.creditsText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 7: {
                                    if (this.confirmPending) {
                                        this.resetAll();
                                        break;
                                    }
                                    this.confirmPending = true;
                                    break;
                                }
                            }
                        }
                        else if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                            switch (this.subState) {
                                case 0: {
                                    openUrl(DemoConfig.demoUrl);
                                    this.resetAll();
                                    break;
                                }
                                case 1:
                                case 2: {
                                    this.animFrame = 0;
                                    this.scrollOffset = 0;
                                    if (this.subState == 1) {
                                        this.message = GameStrings.trainingTagline;
                                    }
                                    else if (this.subState == 2) {
                                        this.message = GameStrings.trainingAdvice;
                                    }
                                    this.navigateTo(3);
                                    break;
                                }
                                case 3: {
                                    openUrl(DemoConfig.upsellUrl);
                                    this.resetAll();
                                    break;
                                }
                                case 4: {
                                    this.checkHighScore();
                                    break;
                                }
                                case 5: {
                                    this.subState = 0;
                                    this.navigateTo(9);
                                    break;
                                }
                                case 6: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(11);
                                    this.message = GameStrings.introductionText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 7: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(12);
                                    this.message = GameStrings.aboutAppName + version + GameStrings.creditsText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 8: {
                                    if (this.confirmPending) {
                                        this.resetAll();
                                        break;
                                    }
                                    this.confirmPending = true;
                                    break;
                                }
                            }
                        }
                        else {
                            switch (this.subState) {
                                case 0:
                                case 1: {
                                    this.animFrame = 0;
                                    this.scrollOffset = 0;
                                    if (this.subState == 0) {
                                        this.message = GameStrings.trainingTagline;
                                    }
                                    else if (this.subState == 1) {
                                        this.message = GameStrings.trainingAdvice;
                                    }
                                    this.navigateTo(3);
                                    break;
                                }
                                case 2: {
                                    this.checkHighScore();
                                    break;
                                }
                                case 3: {
                                    this.subState = 0;
                                    this.navigateTo(9);
                                    break;
                                }
                                case 4: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(11);
                                    this.message = GameStrings.introductionText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 5: {
                                    this.subState = 0;
                                    this.scrollOffset = 0;
                                    this.navigateTo(12);
                                    this.message = GameStrings.aboutAppName + version + GameStrings.creditsText;
                                    this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                            LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                            this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                            this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                                    break;
                                }
                                case 6: {
                                    if (this.confirmPending) {
                                        this.resetAll();
                                        break;
                                    }
                                    this.confirmPending = true;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    // -22 answers no to the exit prompt; otherwise it does nothing on the menu.
                    case -22: {
                        if (this.confirmPending) {
                            this.confirmPending = false;
                            break;
                        }
                        break;
                    }
                    case -3:
                    case 52: {
                        // Left moves to the previous entry and wraps to the exit entry. The &&
                        // means nothing moves while the exit prompt is up.
                        if (!this.confirmPending && --this.subState < 0) {
                            if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled) {
                                this.subState = 7;
                                break;
                            }
                            if (!DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                                this.subState = 7;
                                break;
                            }
                            if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                                this.subState = 8;
                                break;
                            }
                            this.subState = 6;
                            break;
                        }
                        break;
                    }
                    case -4:
                    case 54: {
                        if (!this.confirmPending) {
                            // Right wraps from the exit entry back to 0. maxCount is the number of
                            // entries: the exit index plus one.
                            int maxCount = 8;
                            if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled) {
                                maxCount = 8;
                            }
                            else if (!DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                                maxCount = 8;
                            }
                            else if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled) {
                                maxCount = 9;
                            }
                            else {
                                maxCount = 7;
                            }
                            if (++this.subState >= maxCount) {
                                this.subState = 0;
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Mode scene: confirm releases this screen, then opens training or the casino picker
            // according to the entry still in subState. The release inside those calls finds
            // nothing left to drop.
            case 3: {
                switch (mappedKey) {
                    case -21:
                    case -5:
                    case 53: {
                        this.releaseScreen();
                        this.scrollOffset = 0;
                        if (DemoConfig.demoEnabled && !DemoConfig.upsellEnabled) {
                            if (this.subState == 1) {
                                this.startClassRoom();
                                break;
                            }
                            if (this.subState == 2) {
                                this.chooseCasino();
                                break;
                            }
                            break;
                        }
                        else if (DemoConfig.demoEnabled && DemoConfig.upsellEnabled) {
                            if (this.subState == 1) {
                                this.startClassRoom();
                                break;
                            }
                            if (this.subState == 2) {
                                this.chooseCasino();
                                break;
                            }
                            break;
                        }
                        else {
                            if (this.subState == 0) {
                                this.startClassRoom();
                                break;
                            }
                            if (this.subState == 1) {
                                this.chooseCasino();
                                break;
                            }
                            break;
                        }
                    }
                    // Back returns to the menu through returnToMenu, which also releases this
                    // scene.
                    case -22: {
                        this.returnToMenu();
                        break;
                    }
                    case -1:
                    case 50: {
                        this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -2:
                    case 56: {
                        this.scrollOffset += this.whiteText.getLineHeight() + 2;
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (mappedKey) {
                    // Back ends the run at the ending scene if a table was played, since money is
                    // set; with no run yet it returns to the menu.
                    case -22: {
                        this.stopCityMusic();
                        if (this.money == -1) {
                            this.returnToMenu();
                            break;
                        }
                        this.finishGame(this.money);
                        break;
                    }
                    case -21:
                    case -5:
                    case 53: {
                        // The highlighted casino becomes lastChoice before the table picker opens.
                        this.lastChoice = this.subState;
                        this.chooseTable();
                        break;
                    }
                    case -2:
                    case 56: {
                        this.scrollOffset += this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -1:
                    case 50: {
                        this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    // Left and right cycle the four casinos, wrapping at both ends.
                    case -3:
                    case 52: {
                        if (--this.subState < 0) {
                            this.subState = 3;
                            break;
                        }
                        break;
                    }
                    case -4:
                    case 54: {
                        if (++this.subState >= 4) {
                            this.subState = 0;
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // The table screen hands every mapped key to the game.
            case 5: {
                this.activeGame.handleKey(mappedKey);
                break;
            }
            // Confirm and -22 both continue to the score list. In the mirrored layout the left
            // soft key arrives here as -22, matching the label paint draws on the left.
            case 6: {
                switch (mappedKey) {
                    case -22:
                    case -5:
                    case 53: {
                        this.subState = 0;
                        this.releaseScreen();
                        // Back to 20 ticks per second after the ending's one-tick-per-second pace.
                        this.frameDelay = 20;
                        this.checkHighScore();
                        break;
                    }
                    case -2:
                    case 56: {
                        this.scrollOffset += this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -1:
                    case 50: {
                        this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                        break;
                    }
                }
                break;
            }
            case 7: {
                if (this.trainingScreen != null) {
                    this.trainingScreen.handleKey(mappedKey);
                    break;
                }
                break;
            }
            // Score list. With a name field, keys either edit or navigate depending on
            // editingName; without one, only back and scrolling work.
            case 8: {
                if (this.nameInput != null) {
                    switch (mappedKey) {
                        case -21:
                        case -5: {
                            // Confirm while editing closes the field and stores the typed name, or
                            // the default when empty, in the highlighted row, then saves all
                            // records.
                            if (this.editingName) {
                                this.editingName = false;
                                this.nameInput.close();
                                if (this.nameInput.getText().toString().equals("")) {
                                    this.nameInput.setText(GameStrings.unknownText);
                                }
                                this.playerNames[this.highlightIndex] = this.nameInput.getText().toString();
                                this.saveRecords();
                                break;
                            }
                            break;
                        }
                        case -22: {
                            // Back works only once editing is over, so a name must be confirmed
                            // first.
                            if (!this.editingName) {
                                if (this.nameInput != null) {
                                    this.nameInput = null;
                                }
                                this.returnToMenu();
                                break;
                            }
                            break;
                        }
                        // While editing, only the arrow key scrolls; the digit 2 is left for text
                        // entry. The same holds for 8 below.
                        case -1:
                        case 50: {
                            if (mappedKey == -1) {
                                this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            if (!this.editingName && mappedKey == 50) {
                                this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            break;
                        }
                        case -2:
                        case 56: {
                            if (mappedKey == -2) {
                                this.scrollOffset += this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            if (!this.editingName && mappedKey == 56) {
                                this.scrollOffset += this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            break;
                        }
                    }
                    // Keys reach the text field after the switch, so while editing every key is
                    // also typed. After a confirm, editingName is already false and that key is
                    // not forwarded.
                    if (this.editingName) {
                        this.nameInput.keyPressed(mappedKey);
                    }
                }
                else {
                    switch (mappedKey) {
                        case -22: {
                            this.returnToMenu();
                            break;
                        }
                        case -1:
                        case 50: {
                            if (mappedKey == -1) {
                                this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            if (!this.editingName && mappedKey == 50) {
                                this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            break;
                        }
                        case -2:
                        case 56: {
                            if (mappedKey == -2) {
                                this.scrollOffset += this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            if (!this.editingName && mappedKey == 56) {
                                this.scrollOffset += this.whiteText.getLineHeight() + 2;
                                break;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 9: {
                switch (mappedKey) {
                    // Leaving stops the selection cue and persists volume and layout. options has
                    // no slot for the language, which paint applies directly.
                    case -22: {
                        if (this.music[2] != null) {
                            this.music[2].dispose();
                            this.music[2] = null;
                        }
                        this.options[0] = this.volume;
                        if (this.mirrored) {
                            this.options[1] = 1;
                        }
                        else {
                            this.options[1] = 0;
                        }
                        this.optionStore.saveAll(this.options);
                        this.returnToMenu();
                        break;
                    }
                    // Up and down move among the three rows and stop at the ends instead of
                    // wrapping.
                    case -1:
                    case 50: {
                        --this.subState;
                        if (this.subState < 0) {
                            this.subState = 0;
                            break;
                        }
                        break;
                    }
                    case -2:
                    case 56: {
                        ++this.subState;
                        if (this.subState >= 3) {
                            this.subState = 2;
                            break;
                        }
                        break;
                    }
                    case -3:
                    case 52: {
                        switch (this.subState) {
                            // Sound toggles between muted (volume 0) and volume 3, updates the
                            // sprite frame, passes the level to any open game or training, and
                            // plays the cue when sound comes back on.
                            case 2: {
                                this.muted = !this.muted;
                                this.volume = this.muted ? 0 : 3;
                                if (this.soundSprite != null) {
                                    this.soundSprite.setFrame(this.volume);
                                }
                                this.setVolume(this.volume);
                                if (!this.muted) {
                                    this.playSelectMusic();
                                }
                                break;
                            }
                            // Language wraps through 0-5. paint reloads the strings from
                            // selectedOption every frame, so the change shows at once.
                            case 1: {
                                if (--GameCanvas.selectedOption < 0) {
                                    GameCanvas.selectedOption = 5;
                                    break;
                                }
                                break;
                            }
                            // Layout flips; both directions do the same.
                            case 0: {
                                this.toggleLayout();
                                break;
                            }
                        }
                        break;
                    }
                    case -4:
                    case 54: {
                        switch (this.subState) {
                            case 2: {
                                this.muted = !this.muted;
                                this.volume = this.muted ? 0 : 3;
                                if (this.soundSprite != null) {
                                    this.soundSprite.setFrame(this.volume);
                                }
                                this.setVolume(this.volume);
                                if (!this.muted) {
                                    this.playSelectMusic();
                                }
                                break;
                            }
                            case 1: {
                                if (++GameCanvas.selectedOption > 5) {
                                    GameCanvas.selectedOption = 0;
                                    break;
                                }
                                break;
                            }
                            case 0: {
                                this.toggleLayout();
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 10: {
                switch (mappedKey) {
                    case -4:
                    case 54: {
                        // Left and right cycle the five table sizes, wrapping at both ends.
                        if (++this.subState >= 5) {
                            this.subState = 0;
                            break;
                        }
                        break;
                    }
                    case -3:
                    case 52: {
                        if (--this.subState < 0) {
                            this.subState = 4;
                            break;
                        }
                        break;
                    }
                    case -22: {
                        this.stopCityMusic();
                        this.returnToMenu();
                        break;
                    }
                    case -5:
                    case -21:
                    case 53: {
                        // Trial builds show the trial notice first. The id is set directly,
                        // without releaseScreen or navigateTo, so the table picker's images stay
                        // loaded for screen 13 to draw with and then release.
                        if (DemoConfig.demoEnabled) {
                            this.screen = 13;
                            this.stopCityMusic();
                            break;
                        }
                        // Difficulty is the table index plus one: the one-seat table gives 1 and
                        // the five-seat table gives 5.
                        this.difficulty = this.subState + 1;
                        this.stopCityMusic();
                        this.sitAtTable();
                        break;
                    }
                }
                break;
            }
            // Trial notice: continue sits down with the table index still in subState, exit
            // returns to the menu. Both release the table images first under screen 13's case.
            case 13: {
                switch (mappedKey) {
                    case -22: {
                        this.releaseScreen();
                        this.returnToMenu();
                        break;
                    }
                    case -5:
                    case -21:
                    case 53: {
                        this.difficulty = this.subState + 1;
                        this.releaseScreen();
                        this.sitAtTable();
                        break;
                    }
                }
                break;
            }
            // Help: left and right page through four texts with wraparound. Each change resets the
            // scroll and re-lays the box inside the TV frame; paint picks the matching title.
            case 11: {
                switch (mappedKey) {
                    case -22: {
                        this.returnToMenu();
                        break;
                    }
                    case -1:
                    case 50: {
                        this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -2:
                    case 56: {
                        this.scrollOffset += this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -3:
                    case 52: {
                        --this.subState;
                        if (this.subState < 0) {
                            this.subState = 3;
                        }
                        this.scrollOffset = 0;
                        switch (this.subState) {
                            case 0: {
                                this.message = GameStrings.introductionText;
                                break;
                            }
                            case 1: {
                                this.message = GameStrings.controlsHelpText;
                                break;
                            }
                            case 2: {
                                this.message = GameStrings.practiceModeText;
                                break;
                            }
                            case 3: {
                                this.message = GameStrings.showTimeText;
                                break;
                            }
                        }
                        this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                        break;
                    }
                    case -4:
                    case 54: {
                        ++this.subState;
                        if (this.subState > 3) {
                            this.subState = 0;
                        }
                        this.scrollOffset = 0;
                        switch (this.subState) {
                            case 0: {
                                this.message = GameStrings.introductionText;
                                break;
                            }
                            case 1: {
                                this.message = GameStrings.controlsHelpText;
                                break;
                            }
                            case 2: {
                                this.message = GameStrings.practiceModeText;
                                break;
                            }
                            case 3: {
                                this.message = GameStrings.showTimeText;
                                break;
                            }
                        }
                        this.whiteText.setTextBox(this.message, LevelData.centerX + this.whiteText.getLineHeight(),
                                LevelData.tvY + LevelData.arrowInset + this.blackText.getLineHeight(),
                                this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                this.imageHeight - LevelData.arrowInset - (this.blackText.getLineHeight() << 1));
                        break;
                    }
                }
                break;
            }
            case 12: {
                // Key presses on the about screen are collected as hex digits to detect the hidden codes
                if (mappedKey >= 48 && mappedKey <= 57) {
                    GameCanvas.keyBuffer = (GameCanvas.keyBuffer << 4 | mappedKey - 48);
                }
                else if (mappedKey >= 42) {
                    GameCanvas.keyBuffer = (GameCanvas.keyBuffer << 4 | 0xA);
                }
                else if (mappedKey >= 35) {
                    GameCanvas.keyBuffer = (GameCanvas.keyBuffer << 4 | 0xB);
                }
                // Each match sets its flag and resets the buffer inside matchesCode, so paint
                // shows the character table from the next frame on.
                if (matchesCode(11213171)) {
                    this.codeOneEntered = true;
                }
                if (matchesCode(11220761)) {
                    this.codeTwoEntered = true;
                }
                switch (mappedKey) {
                    // Leaving clears both flags and the buffer, so the about text shows normally
                    // on the next visit.
                    case -22: {
                        this.returnToMenu();
                        if (this.codeOneEntered) {
                            this.codeOneEntered = false;
                        }
                        if (this.codeTwoEntered) {
                            this.codeTwoEntered = false;
                        }
                        GameCanvas.keyBuffer = 0;
                        break;
                    }
                    case -1:
                    case 50: {
                        // With code two active the table is drawn by the dark renderer, so
                        // scrolling uses its line height.
                        if (this.codeTwoEntered) {
                            this.scrollOffset -= this.blackText.getLineHeight() + 2;
                            break;
                        }
                        if (this.codeOneEntered) {
                            this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                            break;
                        }
                        this.scrollOffset -= this.whiteText.getLineHeight() + 2;
                        break;
                    }
                    case -2:
                    case 56: {
                        if (this.codeTwoEntered) {
                            this.scrollOffset += this.blackText.getLineHeight() + 2;
                            break;
                        }
                        if (this.codeOneEntered) {
                            this.scrollOffset += this.whiteText.getLineHeight() + 2;
                            break;
                        }
                        this.scrollOffset += this.whiteText.getLineHeight() + 2;
                        break;
                    }
                }
                break;
            }
            // Language picker: left and right cycle the six languages with wraparound; confirm
            // applies the choice and opens the sound prompt.
            case 14: {
                switch (mappedKey) {
                    case -21:
                    case -5:
                    case 53: {
                        // The index also goes into selectedOption, so the options screen starts on
                        // the chosen language.
                        GameStrings.loadLanguage(GameCanvas.selectedOption = this.subState);
                        this.navigateTo(15);
                        break;
                    }
                    case -4:
                    case 54: {
                        if (++this.subState > 5) {
                            this.subState = 0;
                            break;
                        }
                        break;
                    }
                    case -3:
                    case 52: {
                        if (--this.subState < 0) {
                            this.subState = 5;
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 15: {
                switch (mappedKey) {
                    // -22, the "no" side in the normal layout, starts silent. Confirm starts at
                    // volume 3. Both go to the splash, whose logos are loaded by navigateTo(0).
                    case -22: {
                        this.muted = true;
                        this.volume = 0;
                        this.navigateTo(0);
                        break;
                    }
                    case -21:
                    case -5:
                    case 53: {
                        this.muted = false;
                        this.volume = 3;
                        this.navigateTo(0);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Compares the last six key nibbles with code. On a match the buffer becomes -1, with all bits
     * set, so the presses just matched are cleared from the comparison window.
     */
    private static boolean matchesCode(final int code) {
        if ((GameCanvas.keyBuffer & 0xFFFFFF) == code) {
            GameCanvas.keyBuffer = -1;
            return true;
        }
        return false;
    }

    /**
     * Key releases matter only to the name field, which gets them whenever it exists.
     */
    @Override
    public final void keyReleased(final int keyCode) {
        if (this.nameInput != null) {
            this.nameInput.keyReleased();
        }
    }

    /**
     * Draws the current screen; the very first call also performs the whole setup. Each frame
     * clears to white unless training is active, draws the screen's layers back to front, and
     * finally sets ready so keys are accepted once a frame has been drawn with no loading in
     * progress. Anchor 20 is Graphics.TOP | Graphics.LEFT and 36 is BOTTOM | LEFT.
     */
    @Override
    public final void paint(final Graphics screenGraphics) {
        // The screen Graphics is captured once and shared through the static field.
        if (GameCanvas.graphics == null) {
            GameCanvas.graphics = screenGraphics;
        }
        if (this.needsInit) {
            this.screenWidth = screenGraphics.getClipWidth();
            this.screenHeight = screenGraphics.getClipHeight();
            this.oldWidth = this.screenWidth;
            this.oldHeight = this.screenHeight;
            // LevelData lays out the screen from the raw size, and the logical size used from here
            // on is read back from it.
            LevelData.initLevels(this.oldWidth, this.oldHeight);
            LevelData.setPhase(1);
            this.screenWidth = LevelData.screenWidth;
            this.screenHeight = LevelData.screenHeight;
            // Heights of the header, the three strips and the footer in top-to-bottom order. The
            // screens stack these images at LevelData.partialSum1, partialSum2, totalSum and
            // screenHeight - footerHeight.
            LevelData.setValues(new int[] {
                ImageLoader.loadImage("/ScreenShot/basic.png").getHeight(),
                ImageLoader.loadImage("/training/practice-bg_01.png").getHeight(),
                ImageLoader.loadImage("/training/practice-bg_02.png").getHeight(),
                ImageLoader.loadImage("/training/practice-bg_03.png").getHeight(),
                ImageLoader.loadImage("/ScreenShot/basic2.png").getHeight()
            });
            this.frameDelay = 20;
            this.running = true;
            this.paused = false;
            this.visible = true;
            // 120 ticks of splash at 20 ticks per second.
            this.timer = this.frameDelay * 6;
            this.subState = 0;
            this.difficulty = 3;
            this.volume = 3;
            // Picks one of the ending art sets. loadEndScene sets variant to 0 before any ending
            // loads.
            this.variant = this.random.nextInt() % 3;
            // Opens the language picker before the text renderers below exist; its branch in
            // navigateTo draws no text.
            this.navigateTo(14);
            this.nameStore = new RecordStorage("name", 12);
            this.moneyStore = new RecordStorage("money", 5);
            this.optionStore = new RecordStorage("option", 2);
            // A score store without five records is treated as a first run and filled with the
            // defaults. Otherwise names, scores and options are read back.
            if (this.moneyStore.getRecordCount() != 5) {
                this.saveRecords();
            }
            else {
                for (int pass = 0; pass < 5; ++pass) {
                    final String[] names = new String[this.nameStore.getRecordCount()];
                    for (int i = 0; i < names.length; ++i) {
                        // Names are read by record id i + 1, the same ids saveRecords writes.
                        names[i] = this.nameStore.readRecord(i + 1);
                    }
                    this.playerNames = names;
                }
                this.highScores = this.moneyStore.loadAll();
                this.options = this.optionStore.loadAll();
                // The stored volume applies until the sound prompt sets it again.
                this.volume = this.options[0];
                if (this.options[1] == 1) {
                    this.mirrored = true;
                }
                else {
                    this.mirrored = false;
                }
            }
            // The dialog and light renderers share the light glyph sheet; the third uses the dark
            // one.
            this.dialogText = new TextRenderer(this.screenWidth, this.screenHeight, GameCanvas.graphics);
            this.dialogText.loadFont("/font/englishW.png", LevelData.whiteGlyphWidths);
            this.blackText = new TextRenderer(this.screenWidth, this.screenHeight, GameCanvas.graphics);
            this.blackText.loadFont("/font/englishB.png", LevelData.blackGlyphWidths);
            this.whiteText = new TextRenderer(this.screenWidth, this.screenHeight, GameCanvas.graphics);
            this.whiteText.loadFont("/font/englishW.png", LevelData.whiteGlyphWidths);
            // The language picker is current, so no music starts here; the loop flags are set
            // again.
            this.resumeMusic();
            // Falls back to a fixed version string when the property is missing or empty.
            if ((GameCanvas.version = TwentyOne.instance.getAppProperty("MIDlet-Version")) == null
                    || GameCanvas.version.equals("")) {
                GameCanvas.version = "1.0.0";
            }
            // Loads the trial and upsell flags that decide the menu entries and the trial timer.
            DemoConfig.loadConfig();
            this.needsInit = false;
        }
        if (!this.visible) {
            return;
        }
        // Training draws its own full screen, so the white clear is skipped while a session
        // exists.
        if (this.trainingScreen == null) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        }
        switch (this.screen) {
            case 0: {
                // timer counts down from 120 at 20 ticks per second. Above 80 the partner logo
                // shows, from 79 down to 40 the publisher logo, and below 40 the main logo. Each
                // image is centred by halving the difference between screen and image size.
                if (this.timer < this.frameDelay << 1 && this.logoImage != null) {
                    graphics.drawImage(this.logoImage, this.screenWidth - this.logoImage.getWidth() >> 1,
                            this.screenHeight - this.logoImage.getHeight() >> 1, 20);
                    break;
                }
                if (this.timer < this.frameDelay << 2 && this.timer >= this.frameDelay << 1 && this.publisherLogoImage != null) {
                    graphics.drawImage(this.publisherLogoImage, this.screenWidth - this.publisherLogoImage.getWidth() >> 1,
                            this.screenHeight - this.publisherLogoImage.getHeight() >> 1, 20);
                    break;
                }
                if (this.partnerLogoImage != null) {
                    graphics.drawImage(this.partnerLogoImage, this.screenWidth - this.partnerLogoImage.getWidth() >> 1,
                            this.screenHeight - this.partnerLogoImage.getHeight() >> 1, 20);
                    break;
                }
                break;
            }
            case 1: {
                // The intro text is drawn on black.
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                graphics.drawImage(this.logo2Image, (this.screenWidth - this.logo2Image.getWidth()) / 2, LevelData.logoY, 20);
                // scroll returns the offset the renderer kept; storing it back means the next key
                // starts from there.
                this.scrollOffset = this.dialogText.scroll(this.scrollOffset);
                this.dialogText.drawAnimated();
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.skipButtonLabel;
                    rightLabel = GameStrings.nextButtonLabel;
                }
                else {
                    leftLabel = GameStrings.nextButtonLabel;
                    rightLabel = GameStrings.skipButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
            case 2:
            case 14:
            case 15: {
                // The sound prompt has no entries, so its cursor is held at 0.
                if (this.screen == 15) {
                    this.subState = 0;
                }
                GameCanvas.sceneStarted = false;
                if (this.titleImage != null) {
                    graphics.drawImage(this.titleImage, 0, LevelData.partialSum1, 20);
                }
                if (LevelData.barX == -1) {
                    LevelData.centerBar(this.barImage.getWidth());
                }
                // The menu bar sits two dark-font lines above the footer.
                LevelData.setPosY(this.screenHeight - (LevelData.footerHeight + (this.blackText.getLineHeight() << 1)));
                graphics.drawImage(this.barImage, LevelData.barX, LevelData.posY, 20);
                // Arrows are hidden while the exit prompt is up and on the sound prompt.
                if (!this.confirmPending && this.screen != 15) {
                    if (LevelData.arrowWidth == -1) {
                        LevelData.setArrowWidth(this.arrowSprite.getWidth());
                    }
                    if (LevelData.arrowInset == -1) {
                        // Centres the arrow vertically in the bar. Example: a 30-pixel bar and a
                        // 16-pixel arrow give an inset of 7. It is computed once and then shared.
                        LevelData.setArrowInset((this.barImage.getHeight() - this.arrowSprite.getHeight()) / 2);
                    }
                    this.arrowSprite.setFrame(2);
                    this.arrowSprite.setPosition(LevelData.barX + LevelData.arrowInset, LevelData.posY + LevelData.arrowInset);
                    this.arrowSprite.paint(graphics);
                    this.arrowSprite.setFrame(3);
                    this.arrowSprite.setPosition(this.screenWidth - (LevelData.barX + LevelData.arrowInset + LevelData.arrowWidth),
                            LevelData.posY + LevelData.arrowInset);
                    this.arrowSprite.paint(graphics);
                }
                // The centre label shows the language, the sound question, or the highlighted menu
                // entry for the build's menu layout.
                if (this.screen == 14) {
                    switch (this.subState) {
                        case 0: {
                            this.blackText.setText(GameStrings.languageEnglishName);
                            break;
                        }
                        case 1: {
                            this.blackText.setText(GameStrings.languageSpanishName);
                            break;
                        }
                        case 2: {
                            this.blackText.setText(GameStrings.languageItalianName);
                            break;
                        }
                        case 3: {
                            this.blackText.setText(GameStrings.languageFrenchName);
                            break;
                        }
                        case 4: {
                            this.blackText.setText(GameStrings.languagePortugueseName);
                            break;
                        }
                        case 5: {
                            this.blackText.setText(GameStrings.languageGermanName);
                            break;
                        }
                    }
                }
                else if (this.screen == 15) {
                    this.blackText.setText(GameStrings.soundPromptText);
                }
                else if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled) {
                    switch (this.subState) {
                        case 0: {
                            this.blackText.setText(GameStrings.classRoomLabel);
                            break;
                        }
                        case 1: {
                            this.blackText.setText(GameStrings.showTimeLabel);
                            break;
                        }
                        case 2: {
                            this.blackText.setText(GameStrings.moreGamesLabel);
                            break;
                        }
                        case 3: {
                            this.blackText.setText(GameStrings.blackListLabel);
                            break;
                        }
                        case 4: {
                            this.blackText.setText(GameStrings.gameOptionLabel);
                            break;
                        }
                        case 5: {
                            this.blackText.setText(GameStrings.helpLabel);
                            break;
                        }
                        case 6: {
                            this.blackText.setText(GameStrings.aboutLabel);
                            break;
                        }
                        case 7: {
                            if (this.confirmPending) {
                                this.blackText.setText(GameStrings.confirmExitPrompt);
                                break;
                            }
                            this.blackText.setText(GameStrings.exitGameLabel);
                            break;
                        }
                    }
                }
                else if (DemoConfig.demoEnabled && !DemoConfig.upsellEnabled) {
                    switch (this.subState) {
                        case 0: {
                            this.blackText.setText(GameStrings.getGameButtonLabel);
                            break;
                        }
                        case 1: {
                            this.blackText.setText(GameStrings.classRoomLabel);
                            break;
                        }
                        case 2: {
                            this.blackText.setText(GameStrings.startTrialLabel);
                            break;
                        }
                        case 3: {
                            this.blackText.setText(GameStrings.blackListLabel);
                            break;
                        }
                        case 4: {
                            this.blackText.setText(GameStrings.gameOptionLabel);
                            break;
                        }
                        case 5: {
                            this.blackText.setText(GameStrings.helpLabel);
                            break;
                        }
                        case 6: {
                            this.blackText.setText(GameStrings.aboutLabel);
                            break;
                        }
                        case 7: {
                            if (this.confirmPending) {
                                this.blackText.setText(GameStrings.confirmExitPrompt);
                                break;
                            }
                            this.blackText.setText(GameStrings.exitGameLabel);
                            break;
                        }
                    }
                }
                else if (DemoConfig.demoEnabled && DemoConfig.upsellEnabled) {
                    switch (this.subState) {
                        case 0: {
                            this.blackText.setText(GameStrings.getGameButtonLabel);
                            break;
                        }
                        case 1: {
                            this.blackText.setText(GameStrings.classRoomLabel);
                            break;
                        }
                        case 2: {
                            this.blackText.setText(GameStrings.startTrialLabel);
                            break;
                        }
                        case 3: {
                            this.blackText.setText(GameStrings.moreGamesLabel);
                            break;
                        }
                        case 4: {
                            this.blackText.setText(GameStrings.blackListLabel);
                            break;
                        }
                        case 5: {
                            this.blackText.setText(GameStrings.gameOptionLabel);
                            break;
                        }
                        case 6: {
                            this.blackText.setText(GameStrings.helpLabel);
                            break;
                        }
                        case 7: {
                            this.blackText.setText(GameStrings.aboutLabel);
                            break;
                        }
                        case 8: {
                            if (this.confirmPending) {
                                this.blackText.setText(GameStrings.confirmExitPrompt);
                                break;
                            }
                            this.blackText.setText(GameStrings.exitGameLabel);
                            break;
                        }
                    }
                }
                else {
                    switch (this.subState) {
                        case 0: {
                            this.blackText.setText(GameStrings.classRoomLabel);
                            break;
                        }
                        case 1: {
                            this.blackText.setText(GameStrings.showTimeLabel);
                            break;
                        }
                        case 2: {
                            this.blackText.setText(GameStrings.blackListLabel);
                            break;
                        }
                        case 3: {
                            this.blackText.setText(GameStrings.gameOptionLabel);
                            break;
                        }
                        case 4: {
                            this.blackText.setText(GameStrings.helpLabel);
                            break;
                        }
                        case 5: {
                            this.blackText.setText(GameStrings.aboutLabel);
                            break;
                        }
                        case 6: {
                            if (this.confirmPending) {
                                this.blackText.setText(GameStrings.confirmExitPrompt);
                                break;
                            }
                            this.blackText.setText(GameStrings.exitGameLabel);
                            break;
                        }
                    }
                }
                // The label is centred horizontally and sits vertically centred in the bar, plus 2
                // pixels.
                this.blackText.setPosition((this.screenWidth - this.blackText.getTextWidth()) / 2,
                        LevelData.posY + (this.barImage.getHeight() - this.blackText.getLineHeight()) / 2 + 2);
                if (this.screen == 14) {
                    this.blackText.draw();
                }
                else if (this.screen == 15) {
                    this.blackText.draw();
                }
                else if (this.screen == 2) {
                    // The "more games" entry blinks
                    if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled && this.subState == 2 && GameCanvas.blinkCounter++ % 10 > 5) {
                        this.blackText.draw();
                    }
                    else if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled && this.subState == 3 && GameCanvas.blinkCounter++ % 10 > 5) {
                        this.blackText.draw();
                    }
                    else if (DemoConfig.upsellEnabled && !DemoConfig.demoEnabled && this.subState != 2) {
                        this.blackText.draw();
                    }
                    else if (DemoConfig.upsellEnabled && DemoConfig.demoEnabled && this.subState != 3) {
                        this.blackText.draw();
                    }
                    else if (!DemoConfig.upsellEnabled) {
                        this.blackText.draw();
                    }
                }
                // blinkCounter advances only while the blinking entry is highlighted. % 10 > 5
                // shows the entry on counts 6 to 9 of every 10, and the reset at 20 keeps the
                // count small.
                if (GameCanvas.blinkCounter == 20) {
                    GameCanvas.blinkCounter = 0;
                }
                // The header and footer strips are drawn after the bar and labels, on top of
                // anything that reaches into them.
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                String leftLabel;
                String rightLabel;
                // During the exit prompt the soft keys read yes/no; otherwise they read OK, yes/no
                // or play, depending on the screen.
                if (this.confirmPending) {
                    if (this.mirrored) {
                        leftLabel = GameStrings.noButtonLabel;
                        rightLabel = GameStrings.yesButtonLabel;
                    }
                    else {
                        leftLabel = GameStrings.yesButtonLabel;
                        rightLabel = GameStrings.noButtonLabel;
                    }
                }
                else if (this.mirrored) {
                    if (this.screen == 14) {
                        leftLabel = GameStrings.blankText;
                        rightLabel = "OK";
                    }
                    else if (this.screen == 15) {
                        leftLabel = GameStrings.noButtonLabel;
                        rightLabel = GameStrings.yesButtonLabel;
                    }
                    else {
                        leftLabel = " ";
                        rightLabel = GameStrings.playButtonLabel;
                    }
                }
                else if (this.screen == 14) {
                    leftLabel = "OK";
                    rightLabel = GameStrings.blankText;
                }
                else if (this.screen == 15) {
                    leftLabel = GameStrings.yesButtonLabel;
                    rightLabel = GameStrings.noButtonLabel;
                }
                else {
                    leftLabel = GameStrings.playButtonLabel;
                    rightLabel = " ";
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                // Trial builds add a centred trial label 43 pixels above the bottom on the menu
                // only.
                if (DemoConfig.demoEnabled && this.screen != 14 && this.screen != 15) {
                    this.whiteText.setText(GameStrings.freeTrialLabel);
                    this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() >> 1, this.screenHeight - 43);
                    this.whiteText.draw();
                    break;
                }
                break;
            }
            case 3: {
                // Scene background first, then header and footer over it, then the place picture
                // and, on the play route, the airplane.
                graphics.drawImage(this.backgroundImage, 0, LevelData.partialSum1, 20);
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                // Anchor 36 pins the footer image's bottom edge to the screen bottom.
                graphics.drawImage(this.basic2Image, 0, this.screenHeight, 36);
                graphics.drawImage(this.placeImage, LevelData.sceneX, LevelData.gap + 6, 20);
                if (DemoConfig.demoEnabled && !DemoConfig.upsellEnabled) {
                    if (this.subState == 2) {
                        this.airplaneSprite.paint(graphics);
                    }
                }
                else if (DemoConfig.demoEnabled && DemoConfig.upsellEnabled) {
                    if (this.subState == 2) {
                        this.airplaneSprite.paint(graphics);
                    }
                }
                else if (this.subState == 1) {
                    this.airplaneSprite.paint(graphics);
                }
                this.drawMessage(this.message);
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.backButtonLabel;
                    rightLabel = GameStrings.nextButtonLabel;
                }
                else {
                    leftLabel = GameStrings.nextButtonLabel;
                    rightLabel = GameStrings.backButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
            case 4: {
                // The four overlay positions and names are indexed by subState, in the same order
                // as casinoImages[4..7].
                final int[][] casinoPositions = { { LevelData.casino1X, LevelData.casino1Y }, { LevelData.casino2X, LevelData.casino2Y },
                        { LevelData.casino3X, LevelData.casino3Y }, { LevelData.casino4X, LevelData.casino4Y } };
                final String[] casinoNames = { GameStrings.highLowLabel, GameStrings.knockOutLabel, GameStrings.highOptimum1Label,
                        GameStrings.highOptimum2Label };
                // The cached background already holds the strips, map, title, alarm label and
                // footer labels.
                graphics.drawImage(this.casinoImages[0], 0, 0, 20);
                graphics.drawImage(this.casinoImages[this.subState + 4], casinoPositions[this.subState][0],
                        casinoPositions[this.subState][1], 20);
                graphics.drawImage(this.barImage, LevelData.barX, LevelData.posY, 20);
                if (LevelData.arrowWidth == -1) {
                    LevelData.setArrowWidth(this.arrowSprite.getWidth());
                }
                if (LevelData.arrowInset == -1) {
                    LevelData.setArrowInset((this.barImage.getHeight() - this.arrowSprite.getHeight()) / 2);
                }
                this.arrowSprite.setFrame(2);
                this.arrowSprite.setPosition(LevelData.barX + LevelData.arrowInset, LevelData.posY + LevelData.arrowInset);
                this.arrowSprite.paint(graphics);
                this.arrowSprite.setFrame(3);
                this.arrowSprite.setPosition(this.screenWidth - (LevelData.barX + LevelData.arrowInset + LevelData.arrowWidth),
                        LevelData.posY + LevelData.arrowInset);
                this.arrowSprite.paint(graphics);
                this.blackText.setText(casinoNames[this.subState]);
                this.blackText.setPosition((this.screenWidth - this.blackText.getTextWidth()) / 2,
                        LevelData.posY + (this.barHeight - this.blackText.getLineHeight()) / 2 + 2);
                this.blackText.draw();
                // The warning text box starts one line below the bar and alarm label and fills the
                // space down to the footer.
                this.whiteText.setTextBox(GameStrings.alarmWarningText, LevelData.margin,
                        LevelData.posY + this.barImage.getHeight() + LevelData.margin + this.whiteText.getLineHeight(),
                        this.screenWidth - (LevelData.margin << 1),
                        this.screenHeight
                                - (LevelData.posY + this.barImage.getHeight() + LevelData.margin + LevelData.footerHeight));
                this.scrollOffset = this.whiteText.scroll(this.scrollOffset);
                this.whiteText.draw();
                this.whiteText.setText(GameStrings.alarmLevelLabel);
                // The alarm sprite shows the highlighted casino's level, 0-4 in practice, drawn
                // just after the label's width.
                this.alarmSprite.setFrame(this.choiceCounts[this.subState]);
                this.alarmSprite.setPosition(LevelData.margin + this.whiteText.getTextWidth(),
                        LevelData.posY + this.barHeight + LevelData.margin + 2);
                this.alarmSprite.paint(graphics);
                break;
            }
            case 5: {
                if (this.activeGame != null) {
                    this.activeGame.render();
                }
                // The trial version ends the game once its play time is used up
                if (DemoConfig.demoEnabled && this.activeGame != null && !this.activeGame.menuOpen) {
                    // The first frame after sitting down only records the time; later frames add
                    // the gap since the previous one.
                    if (this.lastTime != -1L) {
                        final long elapsed = System.currentTimeMillis() - this.lastTime;
                        this.lastTime = System.currentTimeMillis();
                        // Gaps of 3 s or more, such as time spent hidden, are skipped without
                        // being added.
                        if (elapsed >= 3000L) {
                            break;
                        }
                        this.accumulatedTime += elapsed;
                        // Example: with demoDuration 60, endGame runs on the first counted frame
                        // after more than 60000 ms have been summed.
                        if (this.accumulatedTime <= DemoConfig.demoDuration * 1000) {
                            break;
                        }
                        this.activeGame.endGame();
                        break;
                    }
                    else {
                        this.lastTime = System.currentTimeMillis();
                        break;
                    }
                }
                break;
            }
            case 6: {
                graphics.drawImage(this.backgroundImage, 0, LevelData.partialSum1, 20);
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                // Best and busted endings show a still image. The escape ending shows its sprite,
                // or, before the first tick has built it, a black block the size of one frame.
                if (this.subState != 2) {
                    graphics.drawImage(this.endImage, LevelData.sceneX, LevelData.gap, 20);
                }
                else if (this.endSprite != null) {
                    this.endSprite.paint(graphics);
                }
                else {
                    graphics.setColor(0, 0, 0);
                    if (this.variant == 0) {
                        graphics.fillRect(LevelData.sceneX, LevelData.gap + 6, this.endImage.getWidth(), this.endImage.getHeight() / 5);
                    }
                    else {
                        graphics.fillRect(LevelData.sceneX, LevelData.gap + 6, this.endImage.getWidth(), this.endImage.getHeight() / 4);
                    }
                }
                this.drawMessage(this.message);
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.nextButtonLabel;
                    rightLabel = GameStrings.blankText;
                }
                else {
                    leftLabel = GameStrings.blankText;
                    rightLabel = GameStrings.nextButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
            case 7: {
                if (this.trainingScreen != null) {
                    this.trainingScreen.paint();
                    break;
                }
                break;
            }
            case 8: {
                graphics.drawImage(this.sceneImage, 0, 0, 20);
                if (this.nameInput != null) {
                    // Uses the same row spacing as the pre-rendered list, so the field lands
                    // inside the red frame on the highlighted row.
                    final int spaceY = (this.imageHeight - this.whiteText.getLineHeight() * 5) / 6;
                    this.nameInput.setPosition(LevelData.centerX + this.whiteText.getLineHeight(),
                            LevelData.tvY + spaceY + this.highlightIndex * (this.whiteText.getLineHeight() + spaceY));
                    this.nameInput.paint(this.editingName);
                    // Once editing ends, the footer strip is redrawn over the enter/clear labels
                    // baked into sceneImage, and back is drawn on it.
                    if (!this.editingName) {
                        graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                        String leftLabel;
                        String rightLabel;
                        if (this.mirrored) {
                            leftLabel = GameStrings.backButtonLabel;
                            rightLabel = GameStrings.blankText;
                        }
                        else {
                            leftLabel = GameStrings.blankText;
                            rightLabel = GameStrings.backButtonLabel;
                        }
                        final int labelY = this.screenHeight - LevelData.footerHeight
                                + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                        this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                        this.whiteText.setText(rightLabel);
                        this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                        this.whiteText.draw();
                    }
                    this.drawMessage(this.message);
                    break;
                }
                break;
            }
            case 9: {
                graphics.drawImage(this.practiceImages[0], 0, LevelData.partialSum1, 20);
                graphics.drawImage(this.practiceImages[1], 0, LevelData.partialSum2, 20);
                graphics.drawImage(this.practiceImages[2], 0, LevelData.totalSum, 20);
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                if (LevelData.centerX == -1) {
                    LevelData.setCenterX(this.tvImage.getWidth());
                }
                // Centres the TV frame vertically: (screenHeight - tvHeight) >> 1, because
                // subtraction binds tighter than the shift.
                LevelData.setTvY(this.screenHeight - this.tvImage.getHeight() >> 1);
                graphics.drawImage(this.tvImage, LevelData.centerX, LevelData.tvY, 20);
                // Row spacing inside the frame. Example: a 150-pixel frame and 15-pixel lines give
                // ((150 - 45) >> 2) + 10 = 36.
                int spaceY = (this.tvImage.getHeight() - this.blackText.getLineHeight() * 3 >> 2) + 10;
                if (spaceY < 0) {
                    spaceY = 0;
                }
                final int labelX = LevelData.centerX + this.whiteText.getLineHeight();
                final int titleY = LevelData.tvY + spaceY;
                this.blackText.setText(GameStrings.gameOptionTitle);
                this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() >> 1, titleY);
                this.blackText.draw();
                // The rows sit below the title: control at rowY, language at rowY + spaceY - 3,
                // and sound one line lower than spaceY.
                final int rowY = titleY + (this.blackText.getLineHeight() + spaceY - 25);
                this.whiteText.drawString(GameStrings.controlLabel, labelX, rowY);
                this.whiteText.drawString(GameStrings.languageLabel, labelX, rowY + spaceY - 3);
                this.whiteText.drawString(GameStrings.soundLabel, labelX, rowY + this.whiteText.getLineHeight() + spaceY);
                final int valueX = (this.screenWidth >> 1) + 10;
                if (this.mirrored) {
                    this.whiteText.drawString(GameStrings.leftHandLabel, valueX, rowY);
                }
                else {
                    this.whiteText.drawString(GameStrings.rightHandLabel, valueX, rowY);
                }
                this.soundSprite.setPosition(valueX, rowY + this.whiteText.getLineHeight() + spaceY);
                this.soundSprite.paint(graphics);
                if (LevelData.arrowWidth == -1) {
                    LevelData.setArrowWidth(this.arrowSprite.getWidth());
                }
                // The left arrow marks the selected row on every row. On the control and sound
                // rows the right arrow is drawn here; the language row's right arrow follows its
                // name further down.
                if (this.subState == 0 || this.subState == 2) {
                    this.arrowSprite.setFrame(3);
                    // Each row's arrows sit at rowY - 4 plus the row index times (spaceY - 4).
                    this.arrowSprite.setPosition(valueX + this.whiteText.getTextWidth(), rowY - 4 + this.subState * (spaceY - 4));
                    this.arrowSprite.paint(graphics);
                }
                this.arrowSprite.setFrame(2);
                this.arrowSprite.setPosition(valueX - LevelData.arrowWidth, rowY - 4 + this.subState * (spaceY - 4));
                this.arrowSprite.paint(graphics);
                switch (GameCanvas.selectedOption) {
                    case 0: {
                        this.whiteText.drawString(GameStrings.languageEnglishName, valueX, rowY + spaceY - 3);
                        break;
                    }
                    case 1: {
                        this.whiteText.drawString(GameStrings.languageSpanishName, valueX, rowY + spaceY - 3);
                        break;
                    }
                    case 2: {
                        this.whiteText.drawString(GameStrings.languageItalianName, valueX, rowY + spaceY - 3);
                        break;
                    }
                    case 3: {
                        this.whiteText.drawString(GameStrings.languageFrenchName, valueX, rowY + spaceY - 3);
                        break;
                    }
                    case 4: {
                        this.whiteText.drawString(GameStrings.languagePortugueseName, valueX, rowY + spaceY - 3);
                        break;
                    }
                    case 5: {
                        this.whiteText.drawString(GameStrings.languageGermanName, valueX, rowY + spaceY - 3);
                        break;
                    }
                }
                // The strings are reloaded from selectedOption every frame, so a change on the
                // language row shows immediately.
                GameStrings.loadLanguage(GameCanvas.selectedOption);
                if (this.subState == 1) {
                    this.arrowSprite.setFrame(3);
                    this.arrowSprite.setPosition(valueX + this.whiteText.getTextWidth(), rowY - 4 + this.subState * (spaceY - 4));
                    this.arrowSprite.paint(graphics);
                }
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.backButtonLabel;
                    rightLabel = GameStrings.blankText;
                }
                else {
                    leftLabel = GameStrings.blankText;
                    rightLabel = GameStrings.backButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
            case 10: {
                if (LevelData.barX == -1) {
                    LevelData.centerBar(this.barImage.getWidth());
                }
                // The bar sits one bar height below the second strip's top, and the table rests
                // directly on top of the bar.
                LevelData.setPosY(LevelData.partialSum2 + this.barImage.getHeight());
                int tableY = LevelData.posY - this.tableImage.getHeight();
                // Figures are placed so their bottoms sit three quarters of the way down the
                // table.
                final int peopleY = tableY + this.tableImage.getHeight() * 3 / 4 - this.peopleSprite.getHeight();
                // Seats fill in this order, and each seat uses the matching sheet frame. Example:
                // subState 2 draws frames 0, 2 and 4.
                final int[] seatOrder = { 0, 2, 4, 3, 1 };
                graphics.drawImage(this.practiceImages[0], 0, LevelData.partialSum1, 20);
                graphics.drawImage(this.practiceImages[1], 0, LevelData.partialSum2, 20);
                graphics.drawImage(this.practiceImages[2], 0, LevelData.totalSum, 20);
                for (int seat = 0; seat <= this.subState; ++seat) {
                    this.peopleSprite.setFrame(seatOrder[seat]);
                    this.peopleSprite.setPosition(LevelData.seatPositions[seatOrder[seat]], peopleY);
                    this.peopleSprite.paint(graphics);
                }
                // The table is drawn after the figures so it overlaps them.
                graphics.drawImage(this.tableImage, (this.screenWidth - this.tableImage.getWidth()) / 2, tableY, 20);
                graphics.drawImage(this.barImage, LevelData.barX, LevelData.posY, 20);
                if (LevelData.arrowWidth == -1) {
                    LevelData.setArrowWidth(this.arrowSprite.getWidth());
                }
                if (LevelData.arrowInset == -1) {
                    LevelData.setArrowInset((this.barImage.getHeight() - this.arrowSprite.getHeight()) / 2);
                }
                this.arrowSprite.setFrame(2);
                this.arrowSprite.setPosition(LevelData.barX + LevelData.arrowInset, LevelData.posY + LevelData.arrowInset);
                this.arrowSprite.paint(graphics);
                this.arrowSprite.setFrame(3);
                this.arrowSprite.setPosition(this.screenWidth - (LevelData.barX + LevelData.arrowInset + LevelData.arrowWidth),
                        LevelData.posY + LevelData.arrowInset);
                this.arrowSprite.paint(graphics);
                // The title reads the seat count, subState + 1, followed by the table text.
                this.blackText.setText(this.subState + 1 + GameStrings.playerTableTitle);
                this.blackText.setPosition((this.screenWidth - this.blackText.getTextWidth()) / 2,
                        LevelData.posY + (this.barImage.getHeight() - this.blackText.getLineHeight()) / 2 + 2);
                this.blackText.draw();
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.drawImage(this.basic2Image, 0, this.screenHeight - LevelData.footerHeight, 20);
                this.blackText.setText(GameStrings.chooseTableTitle);
                this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() - LevelData.margin, 0);
                this.blackText.draw();
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.exitButtonLabel;
                    rightLabel = GameStrings.playButtonLabel;
                }
                else {
                    leftLabel = GameStrings.playButtonLabel;
                    rightLabel = GameStrings.exitButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
            case 11: {
                // The baked help scene already holds the frame and the arrows; each frame adds the
                // page title and the scrolled text.
                graphics.drawImage(this.sceneImage, 0, 0, 20);
                switch (this.subState) {
                    case 0: {
                        this.blackText.setText(GameStrings.introductionTitle);
                        break;
                    }
                    case 1: {
                        this.blackText.setText(GameStrings.controlTitle);
                        break;
                    }
                    case 2: {
                        this.blackText.setText(GameStrings.classRoomTitle);
                        break;
                    }
                    case 3: {
                        this.blackText.setText(GameStrings.showTimeTitle);
                        break;
                    }
                }
                this.blackText.setPosition((this.screenWidth - this.blackText.getTextWidth()) / 2, LevelData.tvY + LevelData.arrowInset);
                this.blackText.draw();
                this.scrollOffset = this.whiteText.scroll(this.scrollOffset);
                this.whiteText.draw();
                break;
            }
            case 12: {
                // After a hidden sequence, the character table replaces the about text, drawn on
                // the plain white background in the light font for code one or the dark font for
                // code two.
                if (this.codeOneEntered || this.codeTwoEntered) {
                    if (this.codeOneEntered) {
                        this.whiteText.setTextBox(GameStrings.characterMapTable, LevelData.centerX + this.whiteText.getLineHeight(),
                                LevelData.tvY + this.blackText.getLineHeight(),
                                this.screenWidth - (LevelData.centerX + this.whiteText.getLineHeight() << 1),
                                this.imageHeight - (this.blackText.getLineHeight() << 1));
                        this.scrollOffset = this.whiteText.scroll(this.scrollOffset);
                        this.whiteText.draw();
                        break;
                    }
                    if (this.codeTwoEntered) {
                        this.blackText.setTextBox(GameStrings.characterMapTable, LevelData.centerX + this.blackText.getLineHeight(),
                                LevelData.tvY + this.blackText.getLineHeight(),
                                this.screenWidth - (LevelData.centerX + this.blackText.getLineHeight() << 1),
                                this.imageHeight - (this.blackText.getLineHeight() << 1));
                        this.scrollOffset = this.blackText.scroll(this.scrollOffset);
                        this.blackText.draw();
                        break;
                    }
                    break;
                }
                else {
                    // Normal about view: the baked scene plus the version and credits text set up
                    // by keyPressed.
                    graphics.drawImage(this.sceneImage, 0, 0, 20);
                    this.scrollOffset = this.whiteText.scroll(this.scrollOffset);
                    this.whiteText.draw();
                    break;
                }
            }
            case 13: {
                // Trial notice drawn with plain fills; setColor takes packed 0xRRGGBB ints. The
                // box is inset w/16 from the left and starts at h/4, 14/16 of the width wide and
                // h/2 tall. A black fill 1 pixel inside it leaves a border. Example: 240x320 gives
                // a box at 15, 80 sized 210x160.
                graphics.setColor(4887481);
                graphics.fillRect(0, LevelData.partialSum1, this.screenWidth,
                        LevelData.bgHeight1 + LevelData.bgHeight2 + LevelData.bgHeight3);
                graphics.setColor(8355839);
                graphics.fillRect(this.screenWidth >> 4, this.screenHeight >> 3 << 1, (this.screenWidth >> 4) * 14, this.screenHeight >> 1);
                graphics.setColor(0);
                graphics.fillRect((this.screenWidth >> 4) + 1, (this.screenHeight >> 3 << 1) + 1, (this.screenWidth >> 4) * 14 - 2,
                        (this.screenHeight >> 1) - 2);
                graphics.drawImage(this.basicImage, 0, 0, 20);
                graphics.setColor(4210752);
                graphics.fillRect(0, this.screenHeight - LevelData.footerHeight, this.screenWidth, LevelData.footerHeight);
                this.blackText.setText(GameStrings.freeTrialLabel);
                this.blackText.setPosition(this.screenWidth - this.blackText.getTextWidth() >> 1, (this.screenHeight >> 1) - 40);
                this.blackText.draw();
                // The label shows the configured trial length in seconds.
                this.whiteText.setText("" + DemoConfig.demoDuration + " " + GameStrings.secondsRemainingLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() >> 1, (this.screenHeight >> 1) + 10);
                this.whiteText.draw();
                String leftLabel;
                String rightLabel;
                if (this.mirrored) {
                    leftLabel = GameStrings.exitButtonLabel;
                    rightLabel = GameStrings.continueButtonLabel;
                }
                else {
                    leftLabel = GameStrings.continueButtonLabel;
                    rightLabel = GameStrings.exitButtonLabel;
                }
                final int labelY = this.screenHeight - LevelData.footerHeight
                        + (LevelData.footerHeight - this.whiteText.getLineHeight()) / 2 + 2;
                this.whiteText.drawString(leftLabel, LevelData.margin, labelY);
                this.whiteText.setText(rightLabel);
                this.whiteText.setPosition(this.screenWidth - this.whiteText.getTextWidth() - LevelData.margin, labelY);
                this.whiteText.draw();
                break;
            }
        }
        // ready is set only by a paint that ran with no loading in progress, which is what
        // re-enables keys after navigateTo.
        if (!this.loading) {
            this.ready = true;
        }
    }

    /**
     * Asks the platform to open s through MIDlet.platformRequest. Any failure is ignored, and the
     * callers quit right after.
     */
    public static void openUrl(final String s) {
        try {
            TwentyOne.instance.platformRequest(s);
        }
        catch (Exception ignored) {}
    }

    /**
     * Moves the airplane in a straight line over five steps, scaling by 1000 before dividing so
     * the per-step delta keeps its precision. Example: screen width 240 gives startX 180 and endX
     * 30; the delta -150 becomes -150000 / 5 = -30000, and times animFrame / 1000 that is -30
     * pixels per step, reaching x 30 at step 5.
     */
    private void animateAirplane() {
        final int startX = this.screenWidth * 3 / 4;
        final int startY = LevelData.gap;
        final int endX = this.screenWidth / 8;
        int endY = 0;
        // Without a place picture the y target stays 0; otherwise it is LevelData.sceneX plus half
        // the picture's width.
        if (this.placeImage != null) {
            endY = LevelData.sceneX + this.placeImage.getWidth() / 2;
        }
        if (this.airplaneSprite != null) {
            this.airplaneSprite.setPosition(startX + (endX - startX) * 1000 / 5 * this.animFrame / 1000,
                    startY + (endY - startY) * 1000 / 5 * this.animFrame / 1000);
        }
        // Held at 5 once the end point is reached, so further ticks leave the plane in place.
        if (++this.animFrame > 5) {
            this.animFrame = 5;
        }
    }

    /**
     * Ends any run: closes game and training, resets money to -1 so the next table starts fresh,
     * releases the current screen, and opens the menu with its music.
     */
    public final void returnToMenu() {
        if (this.trainingScreen != null) {
            this.trainingScreen.dispose();
            this.trainingScreen = null;
        }
        if (this.activeGame != null) {
            this.activeGame.release();
            this.activeGame = null;
        }
        this.subState = 0;
        this.money = -1;
        this.releaseScreen();
        this.playMenuMusic();
        this.navigateTo(2);
    }

    /**
     * Loads the ending art and text for subState, which the caller sets first: 0 best, 1 busted, 2
     * escape. It runs before navigateTo(6), which adds the backgrounds. The image path includes
     * variant, set to 0 here.
     */
    private void loadEndScene() {
        this.variant = 0;
        this.message = GameStrings.pressAnyKeyPrompt;
        try {
            this.loading = true;
            if (this.subState == 0) {
                this.endImage = Image.createImage("/ScreenShot/endbest" + this.variant + ".png");
                this.message = GameStrings.mitSuccessText;
            }
            else if (this.subState == 1) {
                this.endImage = Image.createImage("/ScreenShot/endbusted" + this.variant + ".png");
                this.message = GameStrings.guardDialogText;
            }
            else if (this.subState == 2) {
                this.endImage = Image.createImage("/ScreenShot/endescape" + this.variant + ".png");
                this.message = GameStrings.guardWarningText;
            }
            this.loading = false;
        }
        catch (IOException ignored) {}
        // The ending starts unscrolled with its tick counter at 0.
        this.scrollOffset = 0;
        this.animFrame = 0;
    }

    /**
     * Lays out message from LevelData.startY down to the footer with a margin on each side,
     * scrolls it and draws it. It runs every frame, so the box is rebuilt on each paint.
     */
    private void drawMessage(final String message) {
        this.whiteText.setTextBox(message, LevelData.margin, LevelData.startY, this.screenWidth - (LevelData.margin << 1),
                this.screenHeight - LevelData.startY - LevelData.footerHeight);
        this.scrollOffset = this.whiteText.scroll(this.scrollOffset);
        this.whiteText.draw();
    }

    /**
     * Picks the ending from the final chips against the 1000-chip start. More than 1000 gives the
     * best ending, 1000 or less the escape. Example: 1500 gives subState 0, exactly 1000 gives 2.
     */
    public final void finishGame(final int money) {
        if (money <= 1000) {
            this.subState = 2;
        }
        else if (money > 1000) {
            this.subState = 0;
        }
        // money is taken from the argument only when a game is still open; from the casino picker
        // it already holds the same value.
        if (this.activeGame != null) {
            this.money = money;
            this.activeGame.release();
            this.activeGame = null;
        }
        this.releaseScreen();
        this.loadEndScene();
        // One tick per second, so the escape animation steps one frame each second.
        this.frameDelay = 1;
        this.navigateTo(6);
    }

    private void toggleLayout() {
        this.mirrored = !this.mirrored;
    }

    public final boolean isLayoutFlipped() {
        return this.mirrored;
    }

    /**
     * Starts the menu music unless muted, creating the player on first use. The level is volume
     * times 34, so volume 3 gives 102 and 0 gives 0.
     */
    private void playMenuMusic() {
        if (!this.muted) {
            if (this.music[0] == null) {
                (this.music[0] = new SoundPlayer()).setSource("/sound/menubg.mid", -1);
            }
            this.music[0].setVolumeLevel(this.volume * 34);
            this.music[0].load();
        }
    }

    /**
     * Same as the menu music, using slot 1 and the city tune; the casino picker starts it.
     */
    public final void playCityMusic() {
        if (!this.muted) {
            if (this.music[1] == null) {
                (this.music[1] = new SoundPlayer()).setSource("/sound/citybg.mid", -1);
            }
            this.music[1].setVolumeLevel(this.volume * 34);
            this.music[1].load();
        }
    }

    /**
     * Plays the short selection cue in slot 2 unless muted. The options screen disposes of it on
     * exit.
     */
    public final void playSelectMusic() {
        if (!this.muted) {
            if (this.music[2] == null) {
                (this.music[2] = new SoundPlayer()).setSource("/sound/selecting_answer.mid", 0);
            }
            this.music[2].setVolumeLevel(this.volume * 34);
            this.music[2].load();
        }
    }

    /**
     * Passes the level to any open game or training session as well, and stores it as the canvas
     * volume.
     */
    public final void setVolume(final int volume) {
        if (this.activeGame != null) {
            this.activeGame.setVolume(volume);
        }
        if (this.trainingScreen != null) {
            this.trainingScreen.setSoundLevel(volume);
        }
        this.volume = volume;
    }

    /**
     * Disposing and nulling the slot means the next play builds a new player.
     */
    private void stopMenuMusic() {
        if (this.music[0] != null) {
            this.music[0].dispose();
            this.music[0] = null;
        }
    }

    private void stopCityMusic() {
        if (this.music[1] != null) {
            this.music[1].dispose();
            this.music[1] = null;
        }
    }

    /**
     * Clears the pause, then restarts the music belonging to the current screen. The first paint
     * and showNotify call it.
     */
    private void resumeMusic() {
        this.running = true;
        this.paused = false;
        if (this.screen == 2) {
            this.playMenuMusic();
        }
        else if (this.screen == 4 || this.screen == 10) {
            this.playCityMusic();
        }
    }

    /**
     * Called by the platform when the canvas leaves the display. It pauses the loop, stops the
     * current screen's music, and sends -22 to an open game or started training scene whose menu
     * is not already up.
     */
    @Override
    protected final void hideNotify() {
        this.visible = false;
        this.paused = true;
        if (this.screen == 2) {
            this.stopMenuMusic();
        }
        if (this.screen == 4 || this.screen == 10) {
            this.stopCityMusic();
        }
        // Feeds the game the same code as the right soft key, but only while its menu is closed.
        if (this.activeGame != null && this.screen == 5 && !this.activeGame.menuOpen) {
            this.activeGame.handleKey(-22);
        }
        if (this.trainingScreen != null && this.screen == 7 && !this.trainingScreen.inMenu && GameCanvas.sceneStarted) {
            this.trainingScreen.handleKey(-22);
        }
    }

    /**
     * Called by the platform when the canvas is shown again. paint resumes drawing, and
     * resumeMusic unpauses the loop and restarts the music.
     */
    @Override
    protected final void showNotify() {
        this.visible = true;
        this.resumeMusic();
    }

    static {
        // Static state starts clean: no Graphics captured, blink counter at 0, English (0)
        // selected, no scene started.
        GameCanvas.graphics = null;
        GameCanvas.blinkCounter = 0;
        GameCanvas.selectedOption = 0;
        GameCanvas.sceneStarted = false;
    }
}
