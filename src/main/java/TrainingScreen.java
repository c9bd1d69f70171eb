/*
 * Runs a card-counting practice screen as a frame-driven state machine with three phases. Phase 0
 * picks one of four strategies, shows its card-value reference grid and instructions, then takes
 * the card count and speed. Phase 1 slides the dealt cards across one by one and then asks for the
 * count, and phase 2 grades the run. Each paint() call first draws the cached layer images
 * (full-screen frame, card area, message bar, lower panel) and then advances the current step,
 * which typically rebuilds one layer in an OffscreenBuffer, so a freshly built layer appears on
 * the following call. handleKey() changes phase, step, the in-game menu state and the dirty flags
 * needsHeader, needsBackground and needsRedraw that the next paint() acts on. dispose() drops
 * every layer, releases the sound players and rebinds the shared text renderers to the screen
 * Graphics.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Keeps every layer, flag and counter in fields because the work is spread across successive
 * paint() calls; a value set by handleKey() takes effect only when a later paint() reaches the
 * step that reads it.
 */
public final class TrainingScreen
{
    /**
     * Screen Graphics passed in by the owner. The layers, the in-game menu, and the arrows and
     * answer text of run steps 11 to 14 are drawn straight onto it, and dispose() points the text
     * renderers back at it.
     */
    private Graphics graphics;
    /**
     * Owning canvas; supplies the blackText and whiteText renderers, the frame delay, mute and
     * volume control, the flipped-softkey layout flag and navigation back to the menus.
     */
    private GameCanvas midlet;
    private int screenWidth;
    private int screenHeight;
    /**
     * 0 is strategy setup, 1 is the card run driven by runStep(), and 2 is the graded result;
     * paint() moves 0 to 1 at setup step 8, and handleKey() makes every other phase change.
     */
    private int phase;
    /**
     * Sub-state within the phase. Building steps advance themselves by one per paint() call. Steps
     * that wait for input (setup 4 and 7, run 12 and 14, result 1) stay put until handleKey()
     * moves step, and run step 5 stays until the card has left the screen.
     */
    private int step;
    /**
     * Card source for the run: runStep() deals one card per round and resets the deck when it is
     * exhausted, its last card picks the digit frame shown, and its getBias() value is what the
     * entered answer must equal.
     */
    private CardDeck deck;
    /**
     * Shared sprite slot. It holds the digit font sheet (five columns by three rows of frames)
     * while grids are drawn, the arrows sheet during setup steps 6 and 7, and the dealt card's
     * digit in run steps 3 to 5, the only time paint() draws it.
     */
    private Sprite digitSprite;
    /**
     * Second sprite slot: the label sheet (one frame wide, five frames tall) beside each grid row,
     * and in run steps 11 to 13 the arrows sheet around the answer card.
     */
    private Sprite labelSprite;
    /**
     * In-menu sound icon cut from a sheet of four stacked frames; the frame shown is soundState.
     */
    private Sprite soundSprite;
    /**
     * Set when the strategy is confirmed in setup step 4; setup step 5 redraws the full-screen
     * frame with the practice title only while it is set, then clears it.
     */
    private boolean finished;
    /**
     * Dirty flag for the reference grid in bottomImage; setup step 2 rebuilds the grid only when
     * it is set.
     */
    private boolean needsBackground;
    /**
     * Dirty flag for the message bar; setup steps 1 and 6 rebuild messageImage only when it is
     * set.
     */
    private boolean needsHeader;
    /**
     * Dirty flag for the lower panel; setup steps 3 and 7 and run step 9 rebuild panelImage only
     * when it is set.
     */
    private boolean needsRedraw;
    /**
     * Full-screen frame with title and softkey labels; paint() draws it first at the origin, so
     * every later layer covers part of it.
     */
    private Image topImage;
    /**
     * Card-area layer drawn at LevelData.partialSum1; it holds the reference grid in setup and a
     * plain background during the run.
     */
    private Image bottomImage;
    /**
     * Message-bar layer drawn at LevelData.partialSum2: strategy name, round counter, question or
     * verdict.
     */
    private Image messageImage;
    /**
     * Lower panel drawn at LevelData.totalSum; its visibility rule is in paint().
     */
    private Image panelImage;
    /**
     * White card while dealing, black card during answer entry; drawn centred on the w by h digit
     * cell at card1X, card1Y.
     */
    private Image cardImage;
    /**
     * Character art drawn just above the message bar while phase is 1.
     */
    private Image characterImage;
    /**
     * Scratch buffer that each builder replaces and draws into before storing its image as a
     * layer. Result step 0 calls clear() on the previous one, so it must be non-null when the
     * result phase starts.
     */
    private OffscreenBuffer screenBuffer;
    /**
     * When false, paint() draws nothing and advances no step.
     */
    private boolean active;
    /**
     * Frames the dealt card has rested in the centre; compared with maxFrameDelay in run step 5.
     */
    private int holdFrames;
    /**
     * Number of rest frames before a card slides out, set from speed in run step 3.
     */
    private int maxFrameDelay;
    /**
     * Chosen strategy, 0 to 3. It picks the grid layout and the label and title strings, and it is
     * copied into deck.strategy when the run starts.
     */
    private int selection;
    /**
     * X of the digit cell the card is centred on; a run card starts at screenWidth and moves left
     * by slideStep each frame.
     */
    private int card1X;
    /**
     * Y of the digit cell inside the card area; paint() adds LevelData.partialSum1 to reach screen
     * space.
     */
    private int card1Y;
    /**
     * Scroll offset handed to whiteText.scroll(). The instructions panel, the answer-entry help
     * and the in-menu help share it, and it is replaced by whatever scroll() returns.
     */
    private int helpScroll;
    /**
     * Pixels moved per frame while sliding; computed in run step 5 and reused by steps 10 and 14.
     */
    private int slideStep;
    /**
     * w and h are the digit cell's width and height; both stay -1 until run step 5 measures the
     * digit sprite and are then kept for the object's lifetime.
     */
    private int w;
    private int h;
    /**
     * Height of bar-middle.png, measured in setup step 1 and used to centre text vertically in
     * every message bar, including those built during the run.
     */
    private int barHeight;
    /**
     * Count entered by the player and compared with deck.getBias(). It starts at 100, is set to 0
     * at run step 8, and is held within -9 to 9 by the keys.
     */
    private int answer;
    /**
     * Cards finished in the current run; the run ends when it reaches cardCount.
     */
    private int roundIndex;
    /**
     * Cards dealt per run, 1 to 20, set in setup step 7.
     */
    private int cardCount;
    /**
     * Speed setting 1 to 5; it selects the rest time and feeds the grade.
     */
    private int speed;
    /**
     * Menu artwork, loaded on the overlay's first display and dropped in dispose().
     */
    private Image tvImage;
    private Image barImage;
    /**
     * Shows or hides the strategy reference panel during dealing.
     */
    private boolean showHelp;
    /**
     * Package-visible. While it is true, paint() skips the state machine and draws the in-game
     * menu, and handleKey() routes keys to that menu.
     */
    boolean inMenu;
    /**
     * Help page open inside the menu overlay.
     */
    private boolean infoOpen;
    /**
     * Exit confirmation showing in the overlay; while set, the row-moving keys leave menuIndex
     * alone.
     */
    private boolean confirming;
    /**
     * Highlighted row: 0 to 3 in the in-game menu and 0 to 1 (card count, speed) in setup step 7;
     * set back to 0 when the menu opens or closes and when setup step 5 rebuilds.
     */
    private int menuIndex;
    /**
     * Player set up with projector.wav; released in dispose().
     */
    private SoundPlayer sound;
    /**
     * 0 when muted, otherwise the level last set; it is also the sound icon frame.
     */
    private int soundState;

    /**
     * Only sets defaults and the sound source; all artwork is loaded lazily by paint(), starting
     * at setup step 0.
     */
    public TrainingScreen(Graphics graphics, GameCanvas midlet)
    {
        phase = 0;
        step = 0;
        deck = new CardDeck();
        // Sprite and image slots start empty; paint() fills them as the steps run.
        soundSprite = (digitSprite = labelSprite = null);
        finished = false;
        needsBackground = needsHeader = needsRedraw = false;

        topImage = (bottomImage = (messageImage = panelImage = cardImage = characterImage = null));
        screenBuffer = null;
        active = true;
        selection = 0;
        card1X = 105;
        card1Y = 43;
        helpScroll = 0;
        // -1 marks the digit cell as not yet measured; run step 5 fills both values once.
        w = -1;
        h = -1;
        // 100 lies outside the -9 to 9 range the keys produce, and key 42 only negates values
        // below 100, so this starting value is never flipped.
        answer = 100;
        roundIndex = 0;
        cardCount = 5;
        speed = 1;
        tvImage = (barImage = null);
        showHelp = false;
        inMenu = false;
        infoOpen = false;
        confirming = false;
        menuIndex = 0;
        this.graphics = graphics;
        this.midlet = midlet;

        Display.getDisplay(midlet.midlet);

        // Copied once; every layout sum below is measured against these sizes.
        screenWidth = LevelData.screenWidth;
        screenHeight = LevelData.screenHeight;

        // Initial hold length, five times the canvas frame delay. Run step 3 replaces it from the
        // speed table before step 5 reads it.
        maxFrameDelay = 5 * midlet.frameDelay;
        sound = new SoundPlayer();
        sound.setSource("/sound/projector.wav", 0);
    }

    /**
     * A level above zero is stored, sets the volume to level times 20 (level 3 gives 60) and
     * unmutes the canvas; zero or below mutes and sets soundState to 0 without touching the
     * player's volume.
     */
    public final void setSoundLevel(int level)
    {
        if (level > 0) {
            this.soundState = level;

            sound.setVolumeLevel(this.soundState * 2 * 10);

            midlet.muted = false;

            return;
        }

        midlet.muted = true;

        this.soundState = 0;
    }

    /**
     * Called once per frame. It draws the cached layers from back to front, then either advances
     * the state machine for the current phase or, when inMenu is set, draws the in-game menu on
     * top.
     */
    public final void paint()
    {
        if (!active) {
            return;
        }

        if (topImage != null) {
            graphics.drawImage(topImage, 0, 0, 0);
        }

        if (bottomImage != null) {
            graphics.drawImage(bottomImage, 0, LevelData.partialSum1, 0);
        }

        // The card is centred on the w by h digit cell: with w 40 and a 50-pixel card it is drawn
        // 5 pixels left of card1X, since (40 - 50) / 2 is -5. Anchor 20 is Graphics.TOP |
        // Graphics.LEFT.
        if (cardImage != null && phase == 1) {
            graphics.drawImage(cardImage, card1X + (w - cardImage.getWidth()) / 2, card1Y + (h - cardImage.getHeight()) / 2 + LevelData.partialSum1, 20);
        }

        // The dealt digit shows only while the card slides and rests (run steps 3 to 5); later
        // steps print the typed answer over the card instead.
        if (digitSprite != null && phase == 1 && (step > 2 && step < 6)) {
            digitSprite.setPosition(card1X, card1Y + LevelData.partialSum1);
            digitSprite.paint(graphics);
        }

        if (messageImage != null) {
            graphics.drawImage(messageImage, 0, LevelData.partialSum2, 0);
        }

        // Centred horizontally and bottom-aligned to the top edge of the message bar.
        if (characterImage != null && phase == 1) {
            graphics.drawImage(characterImage, (screenWidth - characterImage.getWidth()) / 2, LevelData.partialSum2 - characterImage.getHeight(), 20);
        }

        // Once built, the panel is always drawn in setup and result. During a run it appears only
        // while the reference is toggled on, or from step 7 on, when it holds answer-entry help or
        // the correct count.
        if ((showHelp || phase != 1 || step >= 7) && (panelImage != null)) {
            graphics.drawImage(panelImage, 0, LevelData.totalSum, 0);
        }

        // The state machine runs after the layers are drawn, so anything it builds into a layer
        // shows on the next frame. While the menu is open it does not run, which freezes setup or
        // the run where it stands.
        if (!inMenu) {
            switch (phase) {
                case 0:
                    switch (step) {
                        // Entry to setup, also reached on back from step 7 and after a result. It
                        // resets the strategy to the first one and the help scroll, and sets all
                        // three dirty flags so steps 1 to 3 rebuild every layer.
                        case 0: {
                            selection = 0;
                            helpScroll = 0;
                            topImage = null;
                            needsBackground = true;
                            needsHeader = true;
                            needsRedraw = true;
                            // Backgrounds go in first and basic.png and basic2.png last, so the
                            // header and footer strips lie over them.
                            screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                            screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                            screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                            screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                            screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                            screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                            // The shared text renderers draw wherever setGraphics last pointed, so
                            // each builder rebinds them to its own buffer before drawing.
                            midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                            midlet.blackText.setText(GameStrings.selectStrategyTitle);
                            // Right-aligns the title one margin in from the right edge.
                            midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                            midlet.blackText.draw();
                            midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                            String strLeft;
                            String strRight;
                            // With a flipped layout the two softkey labels trade sides.
                            if (midlet.isLayoutFlipped()) {
                                strLeft = GameStrings.backButtonLabel;
                                strRight = GameStrings.selectButtonLabel;
                            } else {
                                strLeft = GameStrings.selectButtonLabel;
                                strRight = GameStrings.backButtonLabel;
                            }
                            int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                            midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                            midlet.whiteText.setText(strRight);
                            midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                            midlet.whiteText.draw();
                            // The buffer's image becomes the frame layer; the next builder
                            // replaces the buffer object.
                            topImage = screenBuffer.getImage();
                            step++;
                            break;
                        }

                        // Builds the message bar with the strategy name between two arrows; its
                        // body runs only when needsHeader is set.
                        case 1:
                            if (needsHeader) {
                                screenBuffer = null;
                                messageImage = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.bgHeight2);
                                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, 0);
                                Image barMiddle = ImageLoader.loadImage("/training/bar-middle.png");
                                screenBuffer.drawImage(barMiddle, LevelData.barX, 0);
                                // Stored for centring text in every later bar.
                                barHeight = barMiddle.getHeight();
                                Image arrows = ImageLoader.loadImage("/training/arrows.png");
                                // Arrows sheet cut into square frames arrowWidth wide. Frames 2
                                // and 3 go at the left and right ends of the bar, and the slot is
                                // then cleared before step 2 reuses it.
                                digitSprite = new Sprite(arrows, LevelData.arrowWidth, LevelData.arrowWidth);
                                digitSprite.setFrame(2);
                                digitSprite.setPosition(LevelData.barX + LevelData.arrowInset, LevelData.arrowInset);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                                digitSprite.setFrame(3);
                                digitSprite.setPosition(screenWidth - (LevelData.barX + LevelData.arrowInset + LevelData.arrowWidth), LevelData.arrowInset);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                                digitSprite = null;
                                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                                // An out-of-range selection keeps whatever text blackText already
                                // held.
                                switch (selection) {
                                    case 0:
                                        midlet.blackText.setText(GameStrings.highLowLabel);
                                        break;
                                    case 1:
                                        midlet.blackText.setText(GameStrings.knockOutLabel);
                                        break;
                                    case 2:
                                        midlet.blackText.setText(GameStrings.highOptimum1Label);
                                        break;
                                    case 3:
                                        midlet.blackText.setText(GameStrings.highOptimum2Label);
                                        break;
                                    default:
                                        break;
                                }
                                // Centres the text horizontally and within barHeight, 2 pixels
                                // lower.
                                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                                midlet.blackText.draw();
                                // The bar becomes the message layer, and the flag is cleared so
                                // later passes through this step skip the rebuild.
                                messageImage = screenBuffer.getImage();
                                needsHeader = false;
                            }
                            step++;
                            break;

                        // Builds the reference grid for the chosen strategy when needsBackground
                        // is set: a bar strip across each row, then cards with digit frames, then
                        // the row labels.
                        case 2:
                            if (needsBackground) {
                                screenBuffer = null;
                                bottomImage = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.secondValue);
                                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, 0);
                                Image barS = ImageLoader.loadImage("/training/bar-S.png");
                                int left = (screenWidth - barS.getWidth()) / 2;
                                Image cards;
                                // Strategy 3 uses four rows of the cards2 art with the S2 sheets;
                                // the others use three rows of cards1 with the S1 sheets.
                                if (selection == 3) {
                                    cards = ImageLoader.loadImage("/training/cards2.png");
                                    int rowGap;
                                    // Splits the spare height into five equal gaps around four
                                    // rows, clamped at 0: a 160-pixel area with 30-pixel cards
                                    // gives (160 - 120) / 5 = 8, so the rows start at 8, 46, 84
                                    // and 122.
                                    if ((rowGap = (LevelData.secondValue - (cards.getHeight() << 2)) / 5) < 0) {
                                        rowGap = 0;
                                    }
                                    for (int row = 0; row < 4; row++) {
                                        // Each bar strip is placed half a card down, so it runs
                                        // behind the middle of its row.
                                        screenBuffer.drawImage(barS, left, rowGap + row * (rowGap + cards.getHeight()) + cards.getHeight() / 2);
                                    }
                                    Image digits = ImageLoader.loadImage("/training/font1-S2.png");
                                    Image labels = ImageLoader.loadImage("/training/font2-S2.png");
                                    // The digit sheet holds 5 by 3 frames; the label sheet is one
                                    // frame wide and five tall.
                                    digitSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                                    labelSprite = new Sprite(labels, labels.getWidth(), labels.getHeight() / 5);
                                } else {
                                    cards = ImageLoader.loadImage("/training/cards1.png");
                                    int rowGap;
                                    // Three-row version with four gaps: (160 - 90) / 4 = 17 with
                                    // the same sizes.
                                    if ((rowGap = (LevelData.secondValue - cards.getHeight() * 3) / 4) < 0) {
                                        rowGap = 0;
                                    }
                                    for (int row = 0; row < 3; row++) {
                                        screenBuffer.drawImage(barS, left, rowGap + row * (rowGap + cards.getHeight()) + cards.getHeight() / 2);
                                    }
                                    Image digits = ImageLoader.loadImage("/training/font1-S1.png");
                                    Image labels = ImageLoader.loadImage("/training/font2-S1.png");
                                    digitSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                                    labelSprite = new Sprite(labels, labels.getWidth(), labels.getHeight() / 5);
                                }
                                switch (selection) {
                                    // Rows of 5, 3 and 5 cards showing digit frames 1-5, then 6-8,
                                    // then 9-12 followed by 0.
                                    case 0: {
                                        // One pixel of space between neighbouring cards.
                                        int cellWidth = cards.getWidth() + 1;
                                        // Same spacing as the bar rows, so the cards sit on their
                                        // strips.
                                        int top = (LevelData.secondValue - cards.getHeight() * 3) / 4;
                                        // These offsets centre a digit frame inside a card.
                                        int offsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                                        int offsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                                        for (int col = 0; col < 5; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                            digitSprite.setFrame(col + 1);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 3; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                            digitSprite.setFrame(col + 6);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 5; col++) {
                                            // Shift binds more loosely than plus, so this is top +
                                            // ((top + cardHeight) << 1), the third row: with top
                                            // 17 and 30-pixel cards, 17 + 94 = 111.
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                            if (col != 4) {
                                                digitSprite.setFrame(col + 9);
                                            } else {
                                                digitSprite.setFrame(0);
                                            }
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        // Label frames 3, 2 and 3 sit against the right margin on
                                        // rows 0, 1 and 2; frames 0 and 1 sit one label-width
                                        // further left on rows 0 and 2.
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(2);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(0);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(1);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        break;
                                    }

                                    // Rows of 6, 2 and 5 cards with frames 1-6, then 7-8, then
                                    // 9-12 followed by 0; the labels are placed as in case 0.
                                    case 1: {
                                        int cellWidth = cards.getWidth() + 1;
                                        int top = (LevelData.secondValue - cards.getHeight() * 3) / 4;
                                        int offsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                                        int offsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                                        for (int col = 0; col < 6; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                            digitSprite.setFrame(col + 1);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 2; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                            digitSprite.setFrame(col + 7);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 5; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                            if (col != 4) {
                                                digitSprite.setFrame(col + 9);
                                            } else {
                                                digitSprite.setFrame(0);
                                            }
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(2);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(0);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(1);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        break;
                                    }

                                    // Rows of 5, 4 and 4 cards with frames 2-6, then 0, 1, 7, 8,
                                    // then 9-12; the labels are placed as in case 0.
                                    case 2: {
                                        int cellWidth = cards.getWidth() + 1;
                                        int top = (LevelData.secondValue - cards.getHeight() * 3) / 4;
                                        int offsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                                        int offsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                                        for (int col = 0; col < 5; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                            digitSprite.setFrame(col + 2);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 4; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                            // The first two cards of this row use frames 0 and 1;
                                            // the rest jump to 7 and 8.
                                            if (col < 2) {
                                                digitSprite.setFrame(col);
                                            } else {
                                                digitSprite.setFrame(col + 5);
                                            }
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 4; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                            digitSprite.setFrame(col + 9);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(2);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(0);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(1);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        break;
                                    }

                                    // Four rows of 2, 4, 3 and 4 cards (frames 3-4; 1, 2, 5, 6; 7,
                                    // 8, 0; 9-12). Labels 4, 3, 2 and 4 run down the right edge,
                                    // and 0, 0 and 1 sit further left on rows 0, 1 and 3.
                                    case 3: {
                                        int cellWidth = cards.getWidth() + 1;
                                        // Four-row spacing, matching the bar rows drawn above.
                                        int top = (LevelData.secondValue - (cards.getHeight() << 2)) / 5;
                                        int offsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                                        int offsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                                        for (int col = 0; col < 2; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                            digitSprite.setFrame(col + 3);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 4; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                            if (col < 2) {
                                                digitSprite.setFrame(col + 1);
                                            } else {
                                                digitSprite.setFrame(col + 3);
                                            }
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 3; col++) {
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                            if (col < 2) {
                                                digitSprite.setFrame(col + 7);
                                            } else {
                                                digitSprite.setFrame(0);
                                            }
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        for (int col = 0; col < 4; col++) {
                                            // Fourth row: top plus three row pitches.
                                            screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()) * 3);
                                            digitSprite.setFrame(col + 9);
                                            digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()) * 3);
                                            digitSprite.paint(screenBuffer.getImage().getGraphics());
                                        }
                                        labelSprite.setFrame(4);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(3);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(2);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(4);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()) * 3);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(0);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(0);
                                        labelSprite.setPosition(178, 43);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight()));
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        labelSprite.setFrame(1);
                                        labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight()) * 3);
                                        labelSprite.paint(screenBuffer.getImage().getGraphics());
                                        break;
                                    }

                                    default:
                                        break;
                                }
                                // Keeps the grid as the card-area layer and clears the flag so
                                // later passes through this step skip the rebuild.
                                bottomImage = screenBuffer.getImage();
                                needsBackground = false;
                            }
                            step++;
                            break;

                        // Builds the instructions panel when needsRedraw is set; the text box is
                        // inset by one margin on every side.
                        case 3:
                            if (needsRedraw) {
                                screenBuffer = null;
                                panelImage = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight - LevelData.totalSum - LevelData.footerHeight);
                                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, 0);
                                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, -LevelData.bgHeight2);
                                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                                midlet.whiteText.setTextBox(GameStrings.strategyInstructionText, LevelData.margin, LevelData.margin, screenWidth - (LevelData.margin << 1), screenBuffer.getHeight() - (LevelData.margin << 1));
                                // Stores the offset scroll() returns, so any adjustment it makes
                                // carries into the next scroll key.
                                helpScroll = midlet.whiteText.scroll(helpScroll);
                                midlet.whiteText.draw();
                                panelImage = screenBuffer.getImage();
                                needsRedraw = false;
                            }
                            step++;
                            break;

                        // Waits here for the strategy choice; step changes only through
                        // handleKey(), and GameCanvas.sceneStarted is cleared on every frame of
                        // the wait.
                        case 4:
                            GameCanvas.sceneStarted = false;
                            break;

                        // Entered after the strategy is confirmed. It redraws the full-screen
                        // frame with the practice title and Continue/Back labels once, guarded by
                        // finished.
                        case 5:
                            if (finished) {
                                topImage = null;
                                screenBuffer = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                                screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                                screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                                switch (selection) {
                                    case 0:
                                        midlet.blackText.setText(GameStrings.practiceHighLowTitle);
                                        break;
                                    case 1:
                                        midlet.blackText.setText(GameStrings.practiceKnockOutTitle);
                                        break;
                                    case 2:
                                        midlet.blackText.setText(GameStrings.practiceHighOptimum1Title);
                                        break;
                                    case 3:
                                        midlet.blackText.setText(GameStrings.practiceHighOptimum2Title);
                                        break;
                                    default:
                                        break;
                                }
                                midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                                midlet.blackText.draw();
                                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());

                                String strLeft;
                                String strRight;
                                if (midlet.isLayoutFlipped()) {
                                    strLeft = GameStrings.backButtonLabel;
                                    strRight = GameStrings.continueButtonLabel;
                                } else {
                                    strLeft = GameStrings.continueButtonLabel;
                                    strRight = GameStrings.backButtonLabel;
                                }
                                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                                midlet.whiteText.setText(strRight);
                                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                                midlet.whiteText.draw();
                                topImage = screenBuffer.getImage();
                                finished = false;
                                // The settings panel opens with the card-count row highlighted.
                                menuIndex = 0;
                            }
                            step++;
                            break;

                        // Rebuilds the message bar without arrows when needsHeader is set, then
                        // loads the arrows sheet that step 7 draws beside the highlighted value.
                        case 6: {
                            if (needsHeader) {
                                screenBuffer = null;
                                messageImage = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.bgHeight2);
                                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, 0);
                                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, 0);
                                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                                switch (selection) {
                                    case 0:
                                        midlet.blackText.setText(GameStrings.highLowLabel);
                                        break;
                                    case 1:
                                        midlet.blackText.setText(GameStrings.knockOutLabel);
                                        break;
                                    case 2:
                                        midlet.blackText.setText(GameStrings.highOptimum1Label);
                                        break;
                                    case 3:
                                        midlet.blackText.setText(GameStrings.highOptimum2Label);
                                        break;
                                    default:
                                        break;
                                }
                                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                                midlet.blackText.draw();
                                messageImage = screenBuffer.getImage();
                                needsHeader = false;
                            }
                            // The sheet is reloaded on each pass through this step.
                            Image image = ImageLoader.loadImage("/training/arrows.png");
                            digitSprite = new Sprite(image, LevelData.arrowWidth, LevelData.arrowWidth);
                            step++;
                            break;
                        }

                        // Settings panel with card count and speed, redrawn whenever a key sets
                        // needsRedraw. It stays on this step until confirm or back moves step.
                        case 7:
                            if (needsRedraw) {
                                panelImage = null;
                                screenBuffer = null;
                                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight - LevelData.totalSum - LevelData.footerHeight);
                                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, 0);
                                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, -LevelData.bgHeight2);
                                Image barNumber = ImageLoader.loadImage("/training/bar-number.png");
                                // Centres the value box in the right half of the screen: width 240
                                // and an 80-pixel box give 120 + 20 = 140.
                                int numberX = screenWidth / 2 + (screenWidth / 2 - barNumber.getWidth()) / 2;
                                // The two text rows share the panel height with three equal gaps.
                                int rowGap = (screenBuffer.getHeight() - (midlet.whiteText.getLineHeight() << 1)) / 3;
                                int numberOffset = (midlet.whiteText.getLineHeight() - barNumber.getHeight()) / 2;
                                // Highlight box on row menuIndex; each row sits one gap plus one
                                // line below the previous one.
                                screenBuffer.drawImage(barNumber, numberX, rowGap + numberOffset + menuIndex * (rowGap + midlet.whiteText.getLineHeight()) + (midlet.whiteText.getLineHeight() - barNumber.getHeight()) / 2 + 2);
                                digitSprite.setFrame(2);
                                // Arrow frames 2 and 3 sit just inside the left and right ends of
                                // the highlight box.
                                digitSprite.setPosition(numberX + LevelData.margin, rowGap + numberOffset + menuIndex * (rowGap + midlet.whiteText.getLineHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                                digitSprite.setFrame(3);
                                digitSprite.setPosition(numberX + barNumber.getWidth() - LevelData.margin - LevelData.arrowWidth, rowGap + numberOffset + menuIndex * (rowGap + midlet.whiteText.getLineHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                                midlet.whiteText.drawString(GameStrings.cardsToCountLabel, LevelData.margin, rowGap);
                                midlet.whiteText.draw();
                                // The speed row sits one gap plus one line below the card-count
                                // row.
                                midlet.whiteText.drawString(GameStrings.speedLabel, LevelData.margin, rowGap + (rowGap + midlet.whiteText.getLineHeight()));
                                midlet.whiteText.draw();
                                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                                // The values are printed after the left arrow, 6 pixels clear of
                                // it.
                                midlet.blackText.drawString(cardCount + "", numberX + LevelData.margin + LevelData.arrowWidth + 6, rowGap + numberOffset);
                                midlet.blackText.draw();
                                midlet.blackText.drawString(speed + "", numberX + LevelData.margin + LevelData.arrowWidth + 6, rowGap + numberOffset + (rowGap + midlet.whiteText.getLineHeight()));
                                midlet.blackText.draw();
                                panelImage = screenBuffer.getImage();
                                needsRedraw = false;
                            }
                            break;

                        // Starts the run: copies the strategy into the deck, clears the settings
                        // panel and enters phase 1 at step 0 with no rounds done.
                        case 8:
                            menuIndex = 0;
                            panelImage = null;
                            deck.strategy = (byte) selection;
                            phase = 1;
                            step = 0;
                            roundIndex = 0;
                            // GameCanvas.sceneStarted is set again here after being cleared during
                            // the strategy wait.
                            GameCanvas.sceneStarted = true;
                            break;

                        default:
                            break;
                    }
                    break;

                case 1:
                    runStep();
                    break;

                case 2:
                    switch (step) {
                        case 0: {
                            // Requires screenBuffer to be non-null, which run step 13 leaves it.
                            screenBuffer.clear();
                            topImage = null;
                            panelImage = null;
                            bottomImage = null;
                            messageImage = null;
                            // The layers are dropped because the result is drawn as one
                            // full-screen image.
                            screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                            screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                            screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                            screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                            screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                            screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                            midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                            switch (selection) {
                                case 0:
                                    midlet.blackText.setText(GameStrings.practiceHighLowTitle);
                                    break;
                                case 1:
                                    midlet.blackText.setText(GameStrings.practiceKnockOutTitle);
                                    break;
                                case 2:
                                    midlet.blackText.setText(GameStrings.practiceHighOptimum1Title);
                                    break;
                                case 3:
                                    midlet.blackText.setText(GameStrings.practiceHighOptimum2Title);
                                    break;
                                default:
                                    break;
                            }
                            midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                            midlet.blackText.draw();
                            midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                            // The character art and the verdict bar are baked into the result
                            // frame rather than kept as layers.
                            Image characters = ImageLoader.loadImage("/training/characters.png");
                            screenBuffer.drawImage(characters, (screenWidth - characters.getWidth()) / 2, LevelData.partialSum2 - characters.getHeight());
                            Image barMiddle = ImageLoader.loadImage("/training/bar-middle.png");
                            screenBuffer.drawImage(barMiddle, LevelData.barX, LevelData.partialSum2);
                            int height = barMiddle.getHeight();
                            // Same test as run step 13: the result is correct when the last answer
                            // equals deck.getBias().
                            if (answer == deck.getBias()) {
                                midlet.blackText.setText(GameStrings.correctFeedback);
                                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, LevelData.partialSum2 + (height - midlet.blackText.getLineHeight()) / 2 + 2);
                                midlet.blackText.draw();
                            } else {
                                midlet.blackText.setText(GameStrings.wrongFeedback);
                                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, LevelData.partialSum2 + (height - midlet.blackText.getLineHeight()) / 2 + 2);
                                midlet.blackText.draw();
                            }
                            // grade from the chosen card count and speed
                            int grade;
                            // Checks run from the top tier down and the first match wins: 16 cards
                            // at speed 2 fails tiers 4 and 3 on speed and lands on tier 2.
                            if (cardCount == 20 && speed == 5) {
                                grade = 5;
                                midlet.whiteText.setText(GameStrings.expertLevelLabel);
                            } else if (cardCount > 15 && speed > 3) {
                                grade = 4;
                                midlet.whiteText.setText(GameStrings.professionalLevelLabel);
                            } else if (cardCount > 11 && speed > 2) {
                                grade = 3;
                                midlet.whiteText.setText(GameStrings.intermediateLevelLabel);
                            } else if (cardCount > 7 && speed > 1) {
                                grade = 2;
                                midlet.whiteText.setText(GameStrings.noviceLevelLabel);
                            } else {
                                grade = 1;
                                midlet.whiteText.setText(GameStrings.beginnerLevelLabel);
                            }
                            int halfLine = -(midlet.whiteText.getLineHeight() / 2);
                            int quarter = (screenHeight - LevelData.totalSum - LevelData.footerHeight) / 4;
                            midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + quarter);
                            midlet.whiteText.draw();
                            // Grade 5 falls to the default branch and prints a single line.
                            switch (grade) {
                                case 1:
                                    midlet.whiteText.setText(GameStrings.promotionNovicePart1);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + (quarter << 1));
                                    midlet.whiteText.draw();
                                    midlet.whiteText.setText(GameStrings.promotionNovicePart2);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + quarter * 3);
                                    midlet.whiteText.draw();
                                    break;
                                case 2:
                                    midlet.whiteText.setText(GameStrings.promotionIntermediatePart1);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + (quarter << 1));
                                    midlet.whiteText.draw();
                                    midlet.whiteText.setText(GameStrings.promotionIntermediatePart2);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + quarter * 3);
                                    midlet.whiteText.draw();
                                    break;
                                case 3:
                                    midlet.whiteText.setText(GameStrings.promotionProfessionalPart1);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + (quarter << 1));
                                    midlet.whiteText.draw();
                                    midlet.whiteText.setText(GameStrings.promotionProfessionalPart2);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + quarter * 3);
                                    midlet.whiteText.draw();
                                    break;
                                case 4:
                                    midlet.whiteText.setText(GameStrings.promotionExpertPart1);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + (quarter << 1));
                                    midlet.whiteText.draw();
                                    midlet.whiteText.setText(GameStrings.promotionExpertPart2);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + quarter * 3);
                                    midlet.whiteText.draw();
                                    break;
                                default:
                                    midlet.whiteText.setText(GameStrings.maxLevelReachedText);
                                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, LevelData.totalSum + halfLine + (quarter << 1));
                                    midlet.whiteText.draw();
                                    break;
                            }
                            String strLeft;
                            String strRight;
                            // Try Again and Continue trade sides on a flipped layout; handleKey()
                            // treats -22 as try again and the confirm keys as continue.
                            if (midlet.isLayoutFlipped()) {
                                strLeft = GameStrings.tryAgainButtonLabel;
                                strRight = GameStrings.continueButtonLabel;
                            } else {
                                strLeft = GameStrings.continueButtonLabel;
                                strRight = GameStrings.tryAgainButtonLabel;
                            }
                            int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                            midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                            midlet.whiteText.setText(strRight);
                            midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                            midlet.whiteText.draw();
                            // The result screen then waits at step 1 for handleKey().
                            topImage = screenBuffer.getImage();
                            step++;
                            break;
                        }

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }

        // In-game menu overlay, drawn directly on the screen over the frozen layers every frame.
        if (inMenu) {
            try {
                // Artwork loads on first display; an IOException is swallowed and leaves the field
                // as it was.
                if (tvImage == null) {
                    tvImage = Image.createImage("/tvScreen.png");
                }
                if (barImage == null) {
                    barImage = Image.createImage("/training/bar-S.png");
                }
                if (soundSprite == null) {
                    Image soundIcons = Image.createImage("/Option/opt-sound.png");
                    soundSprite = new Sprite(soundIcons, soundIcons.getWidth(), soundIcons.getHeight() / 4);
                }
            } catch (IOException e) {
            }
            // scanline backdrop, every line over the footer
            graphics.setColor(40, 60, 90);
            // With screen 320 and footer 20, lines land on 0, 2, and so on up to 300; once y
            // passes 300 the decrement turns each +2 into +1, so 301, 302 and onward are all
            // drawn.
            for (int y = 0; y <= screenHeight; y += 2) {
                if (y > screenHeight - LevelData.footerHeight) {
                    y--;
                }
                graphics.drawLine(0, y, screenWidth, y);
            }
            // The TV art is centred across the screen with its top at the card area's top.
            int tvX = (screenWidth - tvImage.getWidth()) / 2;
            int tvY = LevelData.partialSum1;
            graphics.drawImage(tvImage, tvX, tvY, 20);
            // The help page replaces the menu items, pairs Back with blankText in the footer and
            // returns early.
            if (infoOpen) {
                midlet.whiteText.setGraphics(graphics);
                // Text box inset two margins across and four margins down from the TV art's
                // corner, and four margins smaller than the art in each dimension.
                midlet.whiteText.setTextBox(GameStrings.countEntryHelpText, tvX + (LevelData.margin << 1), tvY + (LevelData.margin << 2), tvImage.getWidth() - (LevelData.margin << 2), tvImage.getHeight() - (LevelData.margin << 2));
                // Uses the same stored scroll offset as the other help texts; the scroll keys on
                // this page change it.
                helpScroll = midlet.whiteText.scroll(helpScroll);
                midlet.whiteText.draw();
                String strLeft;
                String strRight;
                if (midlet.isLayoutFlipped()) {
                    strLeft = GameStrings.backButtonLabel;
                    strRight = GameStrings.blankText;
                } else {
                    strLeft = GameStrings.blankText;
                    strRight = GameStrings.backButtonLabel;
                }
                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                midlet.whiteText.setText(strRight);
                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                midlet.whiteText.draw();
                return;
            }
            int gap;
            // Six equal gaps around the title and four items, clamped at 0: a 150-pixel TV with a
            // 16-pixel title line and 14-pixel item lines gives (150 - 16 - 56) / 6 = 13.
            if ((gap = (tvImage.getHeight() - midlet.blackText.getLineHeight() - (midlet.whiteText.getLineHeight() << 2)) / 6) < 0) {
                gap = 0;
            }
            if (!confirming) {
                // The highlight bar follows menuIndex, one item pitch (gap plus line) per row.
                graphics.drawImage(barImage, (LevelData.screenWidth - barImage.getWidth()) / 2,
                        tvY + gap + midlet.blackText.getLineHeight() + (gap + midlet.whiteText.getLineHeight()) * menuIndex + midlet.whiteText.getLineHeight() / 2 + 6, 20);
                int titleY = tvY + gap;
                midlet.blackText.setGraphics(graphics);
                midlet.blackText.setText(GameStrings.menuLabel);
                midlet.blackText.setPosition((midlet.screenWidth - midlet.blackText.getTextWidth()) / 2, titleY);
                midlet.blackText.draw();
                int helpY = titleY + (midlet.blackText.getLineHeight() + gap);
                midlet.whiteText.setGraphics(graphics);
                midlet.whiteText.setText(GameStrings.helpButtonLabel);
                midlet.whiteText.setPosition((midlet.screenWidth - midlet.whiteText.getTextWidth()) / 2, helpY);
                midlet.whiteText.draw();
                int soundY = helpY + (midlet.whiteText.getLineHeight() + gap);
                midlet.whiteText.setText(GameStrings.soundButtonLabel);
                int soundLabelX = tvX + (tvImage.getWidth() - (midlet.whiteText.getTextWidth() << 1)) / 3 + midlet.whiteText.getLineHeight();
                midlet.whiteText.setPosition(soundLabelX, soundY);
                int soundIconX = soundLabelX + (screenWidth - (soundLabelX + midlet.whiteText.getTextWidth() + tvX)) / 2;
                // The icon is drawn before the label text.
                soundSprite.setPosition(soundIconX, soundY);
                soundSprite.setFrame(soundState);
                soundSprite.paint(graphics);
                midlet.whiteText.draw();
                int mainMenuY = soundY + (midlet.whiteText.getLineHeight() + gap);
                midlet.whiteText.setText(GameStrings.mainMenuTitle);
                midlet.whiteText.setPosition((midlet.screenWidth - midlet.whiteText.getTextWidth()) / 2, mainMenuY);
                midlet.whiteText.draw();
                int quitY = mainMenuY + (midlet.whiteText.getLineHeight() + gap);
                midlet.whiteText.setText(GameStrings.exitGameTitle);
                midlet.whiteText.setPosition((midlet.screenWidth - midlet.whiteText.getTextWidth()) / 2, quitY);
                midlet.whiteText.draw();
                String strLeft;
                String strRight;
                if (midlet.isLayoutFlipped()) {
                    strLeft = GameStrings.backButtonLabel;
                    strRight = GameStrings.selectButtonLabel;
                } else {
                    strLeft = GameStrings.selectButtonLabel;
                    strRight = GameStrings.backButtonLabel;
                }
                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                midlet.whiteText.setText(strRight);
                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                midlet.whiteText.draw();
                // Returns so the confirmation drawing below does not run.
                return;
            }
            // The exit confirmation replaces the items; Yes and No trade sides on a flipped
            // layout.
            midlet.whiteText.setText(GameStrings.confirmExitPrompt);
            midlet.whiteText.setPosition((midlet.screenWidth - midlet.whiteText.getTextWidth()) / 2, screenWidth >> 1);
            midlet.whiteText.draw();
            String strLeft;
            String strRight;
            if (midlet.isLayoutFlipped()) {
                strLeft = GameStrings.noButtonLabel;
                strRight = GameStrings.yesButtonLabel;
            } else {
                strLeft = GameStrings.yesButtonLabel;
                strRight = GameStrings.noButtonLabel;
            }
            int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
            midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
            midlet.whiteText.setText(strRight);
            midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
            midlet.whiteText.draw();
        }
    }

    /**
     * Advances the run one step per paint() call: build the frame and card area (0), the round
     * counter (1), the reference panel once per run (2), deal (3), slide and rest the card (5),
     * then after the last card ask for the count (6 to 12), judge it (13) and slide the card away
     * (14).
     */
    private void runStep()
    {
        switch (step) {
            // Run start: plain card area, character art, hidden reference, and a full frame with
            // Show/Menu labels.
            case 0: {
                bottomImage = null;
                panelImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.secondValue);
                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, 0);
                bottomImage = screenBuffer.getImage();
                // Loaded once per run and kept until the player leaves step 14.
                if (characterImage == null) {
                    characterImage = ImageLoader.loadImage("/training/characters.png");
                }
                digitSprite = null;
                labelSprite = null;
                topImage = null;
                screenBuffer = null;
                // The reference panel starts hidden on each run.
                showHelp = false;

                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                // The message-bar strip is baked into the frame too, beneath messageImage.
                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, LevelData.partialSum2);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                switch (selection) {
                    case 0:
                        midlet.blackText.setText(GameStrings.practiceHighLowTitle);
                        break;
                    case 1:
                        midlet.blackText.setText(GameStrings.practiceKnockOutTitle);
                        break;
                    case 2:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum1Title);
                        break;
                    case 3:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum2Title);
                        break;
                    default:
                        break;
                }
                midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                midlet.blackText.draw();
                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                String strLeft;
                String strRight;
                if (midlet.isLayoutFlipped()) {
                    strLeft = GameStrings.menuSoftkeyLabel;
                    strRight = GameStrings.showCheatsLabel;
                } else {
                    strLeft = GameStrings.showCheatsLabel;
                    strRight = GameStrings.menuSoftkeyLabel;
                }
                // Same footer centring as in setup.
                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                midlet.whiteText.setText(strRight);
                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                midlet.whiteText.draw();
                topImage = screenBuffer.getImage();
                // The frame lives on in topImage; the buffer reference is dropped.
                screenBuffer = null;
                step++;
                return;
            }

            // Round counter bar: round index 2 of 10 prints 3, the separator, then 10.
            case 1:
                messageImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.bgHeight2);
                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, 0);
                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, 0);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                midlet.blackText.setText(roundIndex + 1 + GameStrings.slashSeparator + cardCount);
                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                midlet.blackText.draw();
                messageImage = screenBuffer.getImage();
                // The reference panel is built once per run. Step 0 clears it, so the first card
                // goes through step 2 and later cards skip to step 3.
                if (panelImage == null) {
                    step++;
                    return;
                }
                step = 3;
                return;

            // Reference panel for the run. It uses cards2 and the S2 sheets for every strategy and
            // carries its own footer, so turning it on swaps the Show label for Hide.
            case 2:
                if (panelImage == null) {
                    int panelHeight = screenHeight - LevelData.totalSum - LevelData.footerHeight;
                    screenBuffer = null;
                    // The buffer includes the footer strip so the panel can carry its own softkey
                    // labels.
                    screenBuffer = new OffscreenBuffer(screenWidth, panelHeight + LevelData.footerHeight);
                    screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, 0);
                    screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, -LevelData.bgHeight2);
                    // Three or four rows of bar strips, laid out as in setup step 2.
                    Image cards = ImageLoader.loadImage("/training/cards2.png");
                    Image barS = ImageLoader.loadImage("/training/bar-S.png");
                    int left = (screenWidth - barS.getWidth()) / 2;
                    if (selection == 3) {
                        int rowGap;
                        if ((rowGap = (panelHeight - (cards.getHeight() << 2)) / 5) < 0) {
                            rowGap = 0;
                        }
                        for (int row = 0; row < 4; row++) {
                            screenBuffer.drawImage(barS, left, rowGap + row * (rowGap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                    } else {
                        int rowGap;
                        if ((rowGap = (panelHeight - cards.getHeight() * 3) / 4) < 0) {
                            rowGap = 0;
                        }
                        for (int row = 0; row < 3; row++) {
                            screenBuffer.drawImage(barS, left, rowGap + row * (rowGap + cards.getHeight()) + cards.getHeight() / 2);
                        }
                    }
                    // Both sprite slots are reloaded from the S2 sheets for this panel.
                    if (digitSprite != null) {
                        digitSprite = null;
                    }
                    Image digits = ImageLoader.loadImage("/training/font1-S2.png");
                    digitSprite = new Sprite(digits, digits.getWidth() / 5, digits.getHeight() / 3);
                    if (labelSprite != null) {
                        labelSprite = null;
                    }
                    // The label sheet is dropped again once the panel is done.
                    Image labels = ImageLoader.loadImage("/training/font2-S2.png");
                    labelSprite = new Sprite(labels, labels.getWidth(), labels.getHeight() / 5);
                    int cellWidth = cards.getWidth() + 1;
                    // Three-row spacing shared by cases 0 to 2; case 3 computes its own.
                    int top = (panelHeight - cards.getHeight() * 3) / 4;
                    int offsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                    int offsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                    switch (selection) {
                        case 0:
                            for (int col = 0; col < 5; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                digitSprite.setFrame(col + 1);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                digitSprite.setFrame(col + 6);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                if (col != 4) {
                                    digitSprite.setFrame(col + 9);
                                } else {
                                    digitSprite.setFrame(0);
                                }
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(2);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(0);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(1);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            break;

                        case 1:
                            for (int col = 0; col < 6; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                digitSprite.setFrame(col + 1);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 2; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                digitSprite.setFrame(col + 7);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 5; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                if (col != 4) {
                                    digitSprite.setFrame(col + 9);
                                } else {
                                    digitSprite.setFrame(0);
                                }
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(2);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(0);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(1);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            break;

                        case 2:
                            for (int col = 0; col < 5; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top);
                                digitSprite.setFrame(col + 2);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight()));
                                if (col < 2) {
                                    digitSprite.setFrame(col);
                                } else {
                                    digitSprite.setFrame(col + 5);
                                }
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                screenBuffer.drawImage(cards, left + col * cellWidth, top + (top + cards.getHeight() << 1));
                                digitSprite.setFrame(col + 9);
                                digitSprite.setPosition(left + offsetX + col * cellWidth, top + offsetY + (top + cards.getHeight() << 1));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(2);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight()));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(0);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(1);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), top + offsetY + (top + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            break;

                        case 3: {
                            int fourRowCellWidth = cards.getWidth() + 1;
                            // Four-row spacing within the panel height.
                            int fourRowTop = (panelHeight - (cards.getHeight() << 2)) / 5;
                            int fourRowOffsetX = (cards.getWidth() - digitSprite.getWidth()) / 2;
                            int fourRowOffsetY = (cards.getHeight() - digitSprite.getHeight()) / 2;
                            for (int col = 0; col < 2; col++) {
                                screenBuffer.drawImage(cards, left + col * fourRowCellWidth, fourRowTop);
                                digitSprite.setFrame(col + 3);
                                digitSprite.setPosition(left + fourRowOffsetX + col * fourRowCellWidth, fourRowTop + fourRowOffsetY);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                screenBuffer.drawImage(cards, left + col * fourRowCellWidth, fourRowTop + (fourRowTop + cards.getHeight()));
                                if (col < 2) {
                                    digitSprite.setFrame(col + 1);
                                } else {
                                    digitSprite.setFrame(col + 3);
                                }
                                digitSprite.setPosition(left + fourRowOffsetX + col * fourRowCellWidth, fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 3; col++) {
                                screenBuffer.drawImage(cards, left + col * fourRowCellWidth, fourRowTop + (fourRowTop + cards.getHeight() << 1));
                                if (col < 2) {
                                    digitSprite.setFrame(col + 7);
                                } else {
                                    digitSprite.setFrame(0);
                                }
                                digitSprite.setPosition(left + fourRowOffsetX + col * fourRowCellWidth, fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight() << 1));
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            for (int col = 0; col < 4; col++) {
                                screenBuffer.drawImage(cards, left + col * fourRowCellWidth, fourRowTop + (fourRowTop + cards.getHeight()) * 3);
                                digitSprite.setFrame(col + 9);
                                digitSprite.setPosition(left + fourRowOffsetX + col * fourRowCellWidth, fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()) * 3);
                                digitSprite.paint(screenBuffer.getImage().getGraphics());
                            }
                            labelSprite.setFrame(4);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), fourRowTop + fourRowOffsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(3);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(2);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight() << 1));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(4);
                            labelSprite.setPosition(screenWidth - LevelData.margin - labelSprite.getWidth(), fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()) * 3);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(0);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), fourRowTop + fourRowOffsetY);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(0);
                            labelSprite.setPosition(178, 43);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()));
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            labelSprite.setFrame(1);
                            labelSprite.setPosition(screenWidth - LevelData.margin - (labelSprite.getWidth() << 1), fourRowTop + fourRowOffsetY + (fourRowTop + cards.getHeight()) * 3);
                            labelSprite.paint(screenBuffer.getImage().getGraphics());
                            break;
                        }

                        default:
                            break;
                    }
                    // Both slots are freed so steps 5 and 11 load the sheets they need.
                    digitSprite = null;
                    labelSprite = null;
                    midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                    // The footer is drawn at the panel's bottom, where its labels read Hide
                    // instead of Show.
                    screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, panelHeight);
                    String strLeft;
                    String strRight;
                    if (midlet.isLayoutFlipped()) {
                        strLeft = GameStrings.menuSoftkeyLabel;
                        strRight = GameStrings.hideCheatsLabel;
                    } else {
                        strLeft = GameStrings.hideCheatsLabel;
                        strRight = GameStrings.menuSoftkeyLabel;
                    }
                    // Footer text is centred in the panel's own footer strip, measured from its
                    // top at panelHeight.
                    int footerY = panelHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                    midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                    midlet.whiteText.setText(strRight);
                    midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                    midlet.whiteText.draw();
                    // The panel is kept for the whole run; it shows only while showHelp is on
                    // until step 7.
                    panelImage = screenBuffer.getImage();
                }
                step++;
                return;

            // Deals the next card, places the white card just off the right edge and picks the
            // rest time from speed; step 4 is skipped.
            case 3: {
                deck.deal();
                // An exhausted deck is reset right after the deal.
                if (deck.isExhausted()) {
                    deck.reset();
                }
                card1X = screenWidth;
                // One third of the way down the card area.
                card1Y = LevelData.secondValue / 3;
                if (cardImage != null) {
                    cardImage = null;
                }
                // A fresh white card image is loaded for every card.
                cardImage = ImageLoader.loadImage("/training/card-white.png");
                // Speed 1 rests 15 frames, each level 3 fewer, down to 3 at speed 5; other values
                // keep the previous delay.
                switch (speed) {
                    case 1:
                        maxFrameDelay = 15;
                        break;
                    case 2:
                        maxFrameDelay = 12;
                        break;
                    case 3:
                        maxFrameDelay = 9;
                        break;
                    case 4:
                        maxFrameDelay = 6;
                        break;
                    case 5:
                        maxFrameDelay = 3;
                        break;
                    default:
                        break;
                }
                holdFrames = 0;
                // Cleared so step 5 reloads the S1 digit sheet.
                digitSprite = null;
                step = 5;
                return;
            }

            // Runs once per frame while the card slides in, rests and slides out.
            case 5:
                // Sets the canvas frame delay to 10 on every frame of this step.
                midlet.setFrameDelay(10);
                if (digitSprite == null) {
                    Image image = ImageLoader.loadImage("/training/font1-S1.png");
                    digitSprite = new Sprite(image, image.getWidth() / 5, image.getHeight() / 3);
                }
                // w and h are measured from the first digit sprite and then kept.
                if (w == -1) {
                    w = digitSprite.getWidth();
                }
                if (h == -1) {
                    h = digitSprite.getHeight();
                }
                // Four consecutive card values share one digit frame: last card 37 shows frame 9.
                digitSprite.setFrame(deck.getLastCard() / 4);
                // Half the distance from the right edge to the centred position, so two moves land
                // exactly on centre: width 240 and w 40 give (240 - 100) / 2 = 70, and 240, 170,
                // 100, with 100 = (240 - 40) / 2.
                slideStep = (screenWidth - (screenWidth - w) / 2) / 2;
                // slide in, hold in the centre for maxFrameDelay frames, then slide out
                if (card1X != screenWidth - (slideStep << 1) && card1X > -cardImage.getWidth()) {
                    // The card moves while it is off centre and not yet gone: a 50-pixel card goes
                    // 240, 170, 100, rests, then 30 and -40, and at -110 it has passed -50, so the
                    // round ends.
                    card1X -= slideStep;
                    return;
                }
                // At centre the card rests until holdFrames reaches maxFrameDelay, then takes its
                // first step out; on the next frame it is off centre again and keeps moving.
                if (card1X == screenWidth - (slideStep << 1)) {
                    if (++holdFrames == maxFrameDelay) {
                        card1X -= slideStep;
                        return;
                    }
                    break;
                }
                // The card has left the screen: go back to step 1 for the next round, or to step 6
                // once roundIndex reaches cardCount.
                holdFrames = 0;
                step = 1;
                // One round is counted per card that has left the screen.
                roundIndex++;
                if (roundIndex == cardCount) {
                    step = 6;
                    // Clearing the panel keeps the reference from showing once step 7 makes the
                    // panel visible, until step 9 builds the entry help.
                    panelImage = null;
                    digitSprite = null;
                    return;
                }
                break;

            // Builds a frame with Submit/Menu labels and the question bar together.
            case 6: {
                topImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, LevelData.partialSum1);
                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, LevelData.partialSum2);
                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                switch (selection) {
                    case 0:
                        midlet.blackText.setText(GameStrings.practiceHighLowTitle);
                        break;
                    case 1:
                        midlet.blackText.setText(GameStrings.practiceKnockOutTitle);
                        break;
                    case 2:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum1Title);
                        break;
                    case 3:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum2Title);
                        break;
                    default:
                        break;
                }
                midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                midlet.blackText.draw();
                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                String strLeft;
                String strRight;
                if (midlet.isLayoutFlipped()) {
                    strLeft = GameStrings.menuSoftkeyLabel;
                    strRight = GameStrings.submitButtonLabel;
                } else {
                    strLeft = GameStrings.submitButtonLabel;
                    strRight = GameStrings.menuSoftkeyLabel;
                }
                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                midlet.whiteText.setText(strRight);
                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                midlet.whiteText.draw();
                topImage = screenBuffer.getImage();
                messageImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.bgHeight2);
                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, 0);
                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, 0);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                midlet.blackText.setText(GameStrings.countQuestionTitle);
                // The question is centred in the bar like every other bar text.
                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                midlet.blackText.draw();
                messageImage = screenBuffer.getImage();
                step++;
                return;
            }

            // Resets the card to the right edge and flags the card area and panel for rebuilding;
            // the card image is cleared so step 10 loads the black card.
            case 7:
                card1X = screenWidth;
                needsBackground = true;
                needsRedraw = true;
                cardImage = null;
                step++;
                return;

            // Answer entry starts from 0.
            case 8:
                answer = 0;
                step++;
                return;

            // Answer-entry help panel, rebuilt when needsRedraw is set, including after scrolling
            // on short screens.
            case 9:
                if (needsRedraw) {
                    panelImage = null;
                    screenBuffer = null;
                    int panelHeight = screenHeight - LevelData.totalSum - LevelData.footerHeight;
                    screenBuffer = new OffscreenBuffer(screenWidth, panelHeight);
                    screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, 0);
                    screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, -LevelData.bgHeight2);
                    midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                    // The text box is inset by one margin on all sides of the panel.
                    midlet.whiteText.setTextBox(GameStrings.countEntryHelpText, LevelData.margin, LevelData.margin, screenWidth - (LevelData.margin << 1), panelHeight - (LevelData.margin << 1));
                    helpScroll = midlet.whiteText.scroll(helpScroll);
                    midlet.whiteText.draw();
                    panelImage = screenBuffer.getImage();
                    needsRedraw = false;
                }
                step++;
                return;

            // Rebuilds the plain card area on every pass and slides the black card in, using the
            // slideStep from step 5, until it rests at centre. Step 12 also routes here to
            // re-render after an answer change on short screens.
            case 10:
                bottomImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.secondValue);
                screenBuffer.drawImageFile("/training/practice-bg_01.png", 0, 0);
                bottomImage = screenBuffer.getImage();
                if (cardImage == null) {
                    // Step 7 cleared the card, so the black card loads on the first pass after
                    // dealing.
                    cardImage = ImageLoader.loadImage("/training/card-black.png");
                }
                // Same stop rule as in step 5: starting from screenWidth, two moves reach the
                // centre.
                if (card1X != screenWidth - (slideStep << 1) && card1X > -cardImage.getWidth()) {
                    card1X -= slideStep;
                    return;
                }
                step++;
                return;

            // Loads the arrows into the label slot and draws them once straight onto the screen.
            case 11: {
                labelSprite = null;
                Image image = ImageLoader.loadImage("/training/arrows.png");
                labelSprite = new Sprite(image, LevelData.arrowWidth, LevelData.arrowWidth);
                // Centres an arrow in the margin between the digit cell and the card edge: card
                // 60, h 30 and arrow 9 give (15 - 9) / 2 = 3.
                int arrowGap = ((cardImage.getHeight() - h) / 2 - labelSprite.getHeight()) / 2;
                // Screens at least 298 pixels tall get arrow frames 0 and 1 above and below the
                // digit; shorter screens get frames 2 and 3 to its left and right, matching the
                // keys handleKey() accepts for each.
                if (LevelData.screenHeight >= 298) {
                    labelSprite.setFrame(0);
                    labelSprite.setPosition((screenWidth - labelSprite.getWidth()) / 2, card1Y - labelSprite.getHeight() - arrowGap + LevelData.partialSum1);
                    labelSprite.paint(graphics);
                    labelSprite.setFrame(1);
                    labelSprite.setPosition((screenWidth - labelSprite.getWidth()) / 2, card1Y + h + arrowGap + LevelData.partialSum1);
                    labelSprite.paint(graphics);
                } else {
                    labelSprite.setFrame(2);
                    labelSprite.setPosition(card1X - labelSprite.getWidth() - LevelData.margin, card1Y + (cardImage.getHeight() - h) / 2 + (h - labelSprite.getHeight()) / 2);
                    labelSprite.paint(graphics);
                    labelSprite.setFrame(3);
                    labelSprite.setPosition(card1X + w + LevelData.margin, card1Y + (cardImage.getHeight() - h) / 2 + (h - labelSprite.getHeight()) / 2);
                    labelSprite.paint(graphics);
                }
                // Keeps the card area from the buffer step 10 built.
                bottomImage = screenBuffer.getImage();
                step++;
                return;
            }

            // Waits for input. The arrows and the current answer are drawn straight onto the
            // screen every frame because no layer holds them.
            case 12: {
                int arrowGap = ((cardImage.getHeight() - h) / 2 - labelSprite.getHeight()) / 2;
                if (LevelData.screenHeight >= 298) {
                    labelSprite.setFrame(0);
                    labelSprite.setPosition((screenWidth - labelSprite.getWidth()) / 2, card1Y - labelSprite.getHeight() - arrowGap + LevelData.partialSum1);
                    labelSprite.paint(graphics);
                    labelSprite.setFrame(1);
                    labelSprite.setPosition((screenWidth - labelSprite.getWidth()) / 2, card1Y + h + arrowGap + LevelData.partialSum1);
                    labelSprite.paint(graphics);
                } else {
                    labelSprite.setFrame(2);
                    labelSprite.setPosition(card1X - labelSprite.getWidth() - LevelData.margin, card1Y + (cardImage.getHeight() - h) / 2 + (h - labelSprite.getHeight()) / 2);
                    labelSprite.paint(graphics);
                    labelSprite.setFrame(3);
                    labelSprite.setPosition(card1X + w + LevelData.margin, card1Y + (cardImage.getHeight() - h) / 2 + (h - labelSprite.getHeight()) / 2);
                    labelSprite.paint(graphics);
                }
                midlet.blackText.setGraphics(graphics);
                // The answer is redrawn each frame, centred across the screen at the top of the
                // digit cell, so it tracks key presses.
                midlet.blackText.setText(String.valueOf(answer));
                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, card1Y + LevelData.partialSum1);
                midlet.blackText.draw();
                return;
            }

            // Judges the answer: a verdict bar, and on a wrong answer a panel with the correct
            // count, then a frame pairing Continue with blankText; the rest counters are reset
            // before the slide out.
            case 13: {
                labelSprite = null;
                midlet.blackText.setGraphics(graphics);
                midlet.blackText.setText(String.valueOf(answer));
                midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, card1Y + LevelData.partialSum1);
                midlet.blackText.draw();
                messageImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, LevelData.bgHeight2);
                screenBuffer.drawImageFile("/training/practice-bg_02.png", 0, 0);
                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, 0);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                // A correct answer clears the panel, so nothing shows there; a wrong one shows the
                // expected value.
                if (answer == deck.getBias()) {
                    midlet.blackText.setText(GameStrings.correctFeedback);
                    midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                    midlet.blackText.draw();
                    messageImage = screenBuffer.getImage();
                    panelImage = null;
                } else {
                    midlet.blackText.setText(GameStrings.wrongFeedback);
                    midlet.blackText.setPosition((screenWidth - midlet.blackText.getTextWidth()) / 2, (barHeight - midlet.blackText.getLineHeight()) / 2 + 2);
                    midlet.blackText.draw();
                    messageImage = screenBuffer.getImage();
                    int panelHeight = screenHeight - LevelData.totalSum - LevelData.footerHeight;
                    panelImage = null;
                    screenBuffer = null;
                    screenBuffer = new OffscreenBuffer(screenWidth, panelHeight);
                    screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, 0);
                    screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, -LevelData.bgHeight2);
                    midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                    // Wrong answers show the prefix followed by deck.getBias(), centred in the
                    // panel.
                    midlet.whiteText.setText(GameStrings.correctAnswerPrefix + deck.getBias());
                    midlet.whiteText.setPosition((screenWidth - midlet.whiteText.getTextWidth()) / 2, (panelHeight - midlet.whiteText.getLineHeight()) / 2);
                    midlet.whiteText.draw();
                    panelImage = screenBuffer.getImage();
                }
                // This frame leaves out the card-area and message-bar backgrounds, which the
                // bottomImage and messageImage layers cover.
                topImage = null;
                screenBuffer = null;
                screenBuffer = new OffscreenBuffer(screenWidth, screenHeight);
                screenBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
                screenBuffer.drawImageFile("/training/practice-bg_03.png", 0, LevelData.totalSum);
                screenBuffer.drawImageFile("/training/bar-middle.png", LevelData.barX, LevelData.partialSum2);
                screenBuffer.drawImageFile("/ScreenShot/basic2.png", 0, screenHeight - LevelData.footerHeight);
                midlet.blackText.setGraphics(screenBuffer.getImage().getGraphics());
                switch (selection) {
                    case 0:
                        midlet.blackText.setText(GameStrings.practiceHighLowTitle);
                        break;
                    case 1:
                        midlet.blackText.setText(GameStrings.practiceKnockOutTitle);
                        break;
                    case 2:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum1Title);
                        break;
                    case 3:
                        midlet.blackText.setText(GameStrings.practiceHighOptimum2Title);
                        break;
                    default:
                        break;
                }
                midlet.blackText.setPosition(screenWidth - midlet.blackText.getTextWidth() - LevelData.margin, 0);
                midlet.blackText.draw();
                midlet.whiteText.setGraphics(screenBuffer.getImage().getGraphics());
                String strLeft;
                String strRight;
                if (midlet.isLayoutFlipped()) {
                    strLeft = GameStrings.blankText;
                    strRight = GameStrings.continueButtonLabel;
                } else {
                    strLeft = GameStrings.continueButtonLabel;
                    strRight = GameStrings.blankText;
                }
                int footerY = screenHeight - LevelData.footerHeight + (LevelData.footerHeight - midlet.whiteText.getLineHeight()) / 2 + 2;
                midlet.whiteText.drawString(strLeft, LevelData.margin, footerY);
                midlet.whiteText.setText(strRight);
                midlet.whiteText.setPosition(screenWidth - midlet.whiteText.getTextWidth() - LevelData.margin, footerY);
                midlet.whiteText.draw();
                topImage = screenBuffer.getImage();
                maxFrameDelay = 20;
                holdFrames = 0;
                step++;
                return;
            }

            // Slides the card out to the left and draws the answer text with it each frame; a
            // confirm key moves on to the result.
            case 14:
                digitSprite = null;
                // The card stops moving once card1X passes minus the card width, while the text is
                // still drawn each frame.
                if (card1X > -cardImage.getWidth()) {
                    card1X -= slideStep;
                }
                midlet.blackText.setGraphics(graphics);
                midlet.blackText.setText(String.valueOf(answer));
                midlet.blackText.setPosition(card1X + (cardImage.getWidth() - w) / 2, card1Y + LevelData.partialSum1);
                midlet.blackText.draw();
                break;

            default:
                break;
        }
    }

    /**
     * Routes a key code in priority order: in-game menu, then its help page, then the current
     * phase and step. Codes 50, 52, 53, 54, 56 and 42 are the MIDP keypad 2, 4, 5, 6, 8 and star;
     * each is paired with a negative device code handled the same way.
     */
    protected final void handleKey(int key)
    {
        if (inMenu && !infoOpen) {
            switch (key) {
                // -22 cancels a pending exit confirmation first; otherwise it closes the menu.
                case -22:
                    if (confirming) {
                        confirming = false;
                        return;
                    }
                    menuIndex = 0;
                    inMenu = false;
                    break;
                case -21:
                // Activates the highlighted item.
                case -5:
                case 53:
                    switch (menuIndex) {
                        case 0:
                            helpScroll = 0;
                            infoOpen = true;
                            return;
                        case 1:
                            // Flips mute: soundState becomes 0 or 3, which also selects the icon
                            // frame, and playSelectMusic() is called when sound comes back on.
                            midlet.muted = !midlet.muted;
                            soundState = midlet.muted ? 0 : 3;
                            soundSprite.setFrame(soundState);
                            midlet.setVolume(soundState);
                            if (!midlet.muted) {
                                midlet.playSelectMusic();
                                return;
                            }
                            break;
                        case 2:
                            midlet.returnToMenu();
                            return;
                        case 3:
                            // Exit takes two presses: the first sets confirming and the second
                            // calls resetAll(). Because menuIndex cannot move while confirming,
                            // the second press lands here.
                            if (confirming) {
                                midlet.resetAll();
                                return;
                            }
                            confirming = true;
                            break;
                        default:
                            break;
                    }
                    return;
                case -2:
                case 56:
                    // -2/56 and -1/50 move the row within 0 to 3 and do nothing while confirming.
                    if (!confirming && ++menuIndex > 3) {
                        menuIndex = 3;
                        return;
                    }
                    break;
                case -1:
                case 50:
                    if (!confirming && --menuIndex < 0) {
                        menuIndex = 0;
                        return;
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        // On the help page only -22 and scrolling work; each scroll moves one line plus 2 pixels.
        if (inMenu && infoOpen) {
            switch (key) {
                case -22:
                    infoOpen = false;
                    break;
                case -2:
                case 56:
                    helpScroll += midlet.whiteText.getLineHeight() + 2;
                    return;
                case -1:
                case 50:
                    helpScroll -= midlet.whiteText.getLineHeight() + 2;
                    return;
                default:
                    break;
            }
            return;
        }
        switch (phase) {
            case 0:
                switch (step) {
                    // Step 3 is passed through in a single frame, so these keys mostly land in
                    // step 4; both scroll the instructions and send paint() back to rebuild the
                    // panel.
                    case 3:
                        switch (key) {
                            case -2:
                            case 56:
                                helpScroll += midlet.whiteText.getLineHeight() + 2;
                                needsRedraw = true;
                                step = 3;
                                break;
                            case -1:
                            case 50:
                                helpScroll -= midlet.whiteText.getLineHeight() + 2;
                                needsRedraw = true;
                                step = 3;
                                return;
                            default:
                                break;
                        }
                        return;
                    case 4:
                        switch (key) {
                            // -22 leaves for the menu; confirm flags every layer and moves to step
                            // 5, toward the settings panel.
                            case -22:
                                midlet.returnToMenu();
                                break;
                            case -21:
                            case -5:
                            case 53:
                                finished = true;
                                needsBackground = true;
                                needsHeader = true;
                                needsRedraw = true;
                                step++;
                                break;
                            case -4:
                            case 54:
                                // -4/54 and -3/52 change the strategy and rebuild the header and
                                // grid from step 1; the panel is left as it is.
                                selection++;
                                needsBackground = true;
                                needsHeader = true;
                                step = 1;
                                break;
                            case -3:
                            case 52:
                                selection--;
                                needsBackground = true;
                                needsHeader = true;
                                step = 1;
                                break;
                            case -2:
                            case 56:
                                helpScroll += midlet.whiteText.getLineHeight() + 2;
                                needsRedraw = true;
                                step = 3;
                                break;
                            case -1:
                            case 50:
                                helpScroll -= midlet.whiteText.getLineHeight() + 2;
                                needsRedraw = true;
                                step = 3;
                                break;
                            default:
                                break;
                        }
                        // The strategy wraps: below 0 goes to 3, and above 3 goes to 0.
                        if (selection < 0) {
                            selection = 3;
                        }
                        if (selection > 3) {
                            selection = 0;
                            return;
                        }
                        break;
                    // Settings keys: -22 returns to setup step 0, which also resets the strategy;
                    // confirm starts the run; -4/54 and -3/52 change the highlighted value; -2/56
                    // and -1/50 move between the two rows.
                    case 7:
                        switch (key) {
                            case -22:
                                step = 0;
                                break;
                            case -21:
                            case -5:
                            case 53:
                                step++;
                                break;
                            case -4:
                            case 54:
                                switch (menuIndex) {
                                    case 0:
                                        // Card count stays within 1 to 20.
                                        if (++cardCount > 20) {
                                            cardCount = 20;
                                        }
                                        break;
                                    case 1:
                                        // Speed stays within 1 to 5.
                                        if (++speed > 5) {
                                            speed = 5;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case -3:
                            case 52:
                                switch (menuIndex) {
                                    case 0:
                                        if (--cardCount < 1) {
                                            cardCount = 1;
                                        }
                                        break;
                                    case 1:
                                        if (--speed < 1) {
                                            speed = 1;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case -2:
                            case 56:
                                if (++menuIndex > 1) {
                                    menuIndex = 1;
                                }
                                break;
                            case -1:
                            case 50:
                                if (--menuIndex < 0) {
                                    menuIndex = 0;
                                }
                                break;
                            default:
                                break;
                        }
                        // Any key, handled or not, redraws the settings panel.
                        needsRedraw = true;
                        break;
                    default:
                        break;
                }
                return;

            case 1:
                switch (step) {
                    // During dealing, -22 opens the in-game menu with its first row highlighted
                    // and -21 shows or hides the reference panel.
                    case 1:
                    case 3:
                    case 5:
                        switch (key) {
                            case -22:
                                inMenu = true;
                                menuIndex = 0;
                                break;
                            case -21:
                                if (showHelp) {
                                    showHelp = false;
                                } else {
                                    showHelp = true;
                                }
                                break;
                            default:
                                break;
                        }
                        return;
                    // Answer entry. The key pair that changes the value depends on screen height,
                    // matching the arrows drawn in run step 11.
                    case 12:
                        switch (key) {
                            case -22:
                                inMenu = true;
                                menuIndex = 0;
                                break;
                            case -21:
                            case -5:
                            case 53:
                                step++;
                                return;
                            case -4:
                            case 54:
                                // On short screens these keys step the answer by 1 within -9 to 9
                                // and re-render through step 10; on tall screens they do nothing.
                                if (LevelData.screenHeight < 298) {
                                    if (++answer > 9) {
                                        answer = 9;
                                    }
                                    step = 10;
                                    needsBackground = true;
                                    break;
                                }
                                return;
                            case -3:
                            case 52:
                                if (LevelData.screenHeight < 298) {
                                    if (--answer < -9) {
                                        answer = -9;
                                    }
                                    step = 10;
                                    needsBackground = true;
                                    break;
                                }
                                return;
                            case -2:
                            case 56:
                                // Short screens scroll the help and rebuild from step 9; tall
                                // screens step the answer, with -2/56 lowering it and -1/50
                                // raising it, and redraw from step 11.
                                if (LevelData.screenHeight < 298) {
                                    helpScroll += midlet.whiteText.getLineHeight() + 2;
                                    step = 9;
                                    needsRedraw = true;
                                    break;
                                }
                                if (--answer < -9) {
                                    answer = -9;
                                }
                                step = 11;
                                break;
                            case -1:
                            case 50:
                                if (LevelData.screenHeight < 298) {
                                    helpScroll -= midlet.whiteText.getLineHeight() + 2;
                                    step = 9;
                                    needsRedraw = true;
                                    break;
                                }
                                if (++answer > 9) {
                                    answer = 9;
                                }
                                step = 11;
                                break;
                            // Key 42 flips the sign of any nonzero answer below 100.
                            case 42:
                                if (answer < 100 && answer != 0) {
                                    answer = -answer;
                                }
                                step = 11;
                                break;
                            // Unlisted keys return without changing anything.
                            default:
                                return;
                        }
                        break;
                    // Confirm leaves the run for the result and drops the run's sprite and images.
                    case 14:
                        switch (key) {
                            case -21:
                            case -5:
                            case 53:
                                digitSprite = null;
                                characterImage = null;
                                cardImage = null;
                                phase = 2;
                                // The result phase starts at step 0, which builds the result
                                // image.
                                step = 0;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return;

            case 2:
                switch (step) {
                    case 1:
                        switch (key) {
                            // -22 tries again with the same settings: back to run step 0 with a
                            // reset deck and no rounds done.
                            case -22:
                                step = 0;
                                phase = 1;
                                roundIndex = 0;
                                deck.reset();
                                break;
                            // Confirm returns to setup step 0, which also resets the strategy to
                            // the first one.
                            case -21:
                            case -5:
                            case 53:
                                digitSprite = null;
                                step = 0;
                                phase = 0;
                                // The deck is reset so the next run starts fresh.
                                deck.reset();
                                return;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Releases what this screen holds: layers and sprites, menu art, this screen's sound player
     * and the canvas's music slot 2, then asks for garbage collection.
     */
    public final void dispose()
    {
        digitSprite = (labelSprite = null);
        soundSprite = null;
        topImage = (bottomImage = (messageImage = panelImage = cardImage = characterImage = null));
        screenBuffer = null;

        // The null checks let dispose() run again without releasing either player twice.
        if (sound != null) {
            sound.release();
            sound = null;
        }
        if (midlet.music[2] != null) {
            midlet.music[2].release();
            midlet.music[2] = null;
        }

        if (tvImage != null)
            tvImage = null;
        if (barImage != null)
            barImage = null;
        // Asks the VM to reclaim the dropped images now.
        System.gc();
        // The builders pointed the shared text renderers at offscreen buffers; rebinding them to
        // the screen Graphics keeps later drawing out of discarded images.
        midlet.blackText.setGraphics(graphics);
        midlet.whiteText.setGraphics(graphics);
    }
}
