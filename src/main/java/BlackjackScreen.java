/*
 * Runs a blackjack table screen. The constructor prerenders the table into one background image
 * and loads the sprites. After that, update advances play one step per call, render draws the
 * current state, handleKey reacts to keys, and release drops all resources. Play moves through
 * dealCard, which flies a card from the shuffler over six calls before drawing it; then a turn
 * rotation among the seats until allPlayersStood; then the dealStep sequence that scores, pays the
 * pot and shows a win or lose display before the betting bar returns. update waits while cardFront
 * is set and render clears it, so each landed card is drawn before play goes on. animFrame is
 * shared by card flights, the bet animation and the win frames, and each resets it to 0 when it
 * finishes.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every per-seat array uses index 0 for the dealer and 1 to 5 for the players. Seat 1 is the
 * user's seat: it alone holds the bet, can get the hit or stand offer, draws through the deck's
 * special draws when betting, and is marked by the arrow.
 */
public final class BlackjackScreen {

    private static final int ANIM_EYES_FROM_RIGHT = 0;    // eyes slide in from the right, the silhouette from the left, then the hand rises and reaches down left
    private static final int ANIM_EYES_FROM_LEFT = 1;     // eyes slide in from the left, the silhouette from the right, then the hand rises and reaches left
    private static final int ANIM_SLIDE_CONVERGE = 2;     // a pair of eyes closes in from both sides, the silhouette and the hand slide in from opposite sides

    private GameCanvas game;
    private Graphics graphics;
    /**
     * Seats 1 through playerCount take part in a round; the arrays have room for five player
     * seats.
     */
    private int playerCount;
    /**
     * Five card slots per seat, row 0 the dealer. A value of -1 marks an empty slot; a filled slot
     * holds a value that render uses directly as a frame of the cards sprite sheet.
     */
    private int[][] hands = new int[6][5];
    /**
     * Totals written when a hand is closed, and for the dealer on each update once all players
     * stood; compareHand reads only these.
     */
    private int[] handTotal = new int[6];
    /**
     * dealStep counts the scoring sequence after all players stood. betIndex is 0 for a
     * three-quarter bet, 1 for a quarter bet and 2 for no bet. menuIndex serves both the menu
     * cursor and the hit or stand choice. lastValue holds the deck bias captured when a bet is
     * placed. drawnCards holds the count of cards left.
     */
    private int currentHand, volume, dealStep, helpScroll, lastValue, betIndex, drawnCards, chips, pot, menuIndex, blinkFrame;
    /**
     * Top-left resting position of each seat's first card, computed in the constructor from the
     * screen and table sizes.
     */
    private int[][] cardPos;
    /**
     * Shared frame counter: card flights count 0 to 5, the bet animation 0 to 18 and the win
     * display 1 to 3, each returning it to 0 at its end.
     */
    private int animFrame;
    private int[] cPos = new int[2];
    /**
     * Coin sprite frame per player seat, indexed by seat minus one. It starts at 4 each round and
     * moves one step per scoring step toward 9 on a win or toward -1 on a loss; below 0 the coin
     * is not drawn.
     */
    private int[] chipFrames = new int[5];
    /**
     * x and y per bet-animation layer, matching animImg: 1 eyes, 2 silhouette, 3 hand, with layer
     * 0 backing the band fill. y is relative to the top of the band.
     */
    private int[][] animPos = new int[4][2];
    /**
     * During the bet animation this selects one of the ANIM constants; afterwards it picks the win
     * or lose sprite frame.
     */
    private int animKind;
    private boolean[] done = new boolean[6];
    /**
     * roundInPlay gates update's game logic; resultPhase shows the betting bar and lets the
     * selection keys place a bet.
     */
    private boolean roundInPlay, resultPhase;
    public boolean menuOpen;
    /**
     * cardFront is raised when a dealt card lands and cleared by render. With autoMode false, seat
     * 1 gets a hit or stand offer when it bets. donefall shows the trial-over confirmation inside
     * the menu. menuPageOne and helpPage select the menu page.
     */
    private boolean cardFront, cardMoving, animating, showingWin, showingLose, autoMode, hitStandOffer, helpPage, menuPageOne, donefall;
    private Image background;
    private Sprite cards, arrow;
    private Image cardBack, loseBg, barMiddle, menuBox, cursorBar;
    private Sprite sound, coinSprite;
    private Image lightingImg;
    private Sprite loseAnim;
    private Image[] animImg = new Image[4];
    private Sprite[] winSprite = new Sprite[3];
    private OffscreenBuffer tableBuffer = null;
    /**
     * One evaluator is reused for every seat, so getTotal always refers to whichever hand was
     * evaluated last.
     */
    private Hand hand = new Hand();
    private CardDeck deck = new CardDeck();
    private SoundPlayer[] sPlayer = new SoundPlayer[3];
    private Random rand = new Random();
    /**
     * CW and CH are one card frame's size, sw and sh the shuffler image size, AH and AW the bet
     * band height and silhouette width, barY the bottom bar's top, and panelH the table strip
     * height.
     */
    private int CW, CH, sw, sh, AH, AW, barY, panelH;

    /**
     * casino picks the table strip image (casino plus one) and becomes the deck's strategy. The
     * screen starts with 1000 chips, an empty pot and no bet chosen.
     */
    public BlackjackScreen(GameCanvas game, int casino) {
        this.game = game;

        // The drawing context is captured once here and render draws on it directly, so
        // GameCanvas.graphics has to be set before this screen is built.
        if (GameCanvas.graphics != null) {
            graphics = GameCanvas.graphics;
        }

        // prerender the static table background
        tableBuffer = new OffscreenBuffer(LevelData.screenWidth, LevelData.screenHeight);
        tableBuffer.setColor(0);
        tableBuffer.fillRect(0, 0, LevelData.screenWidth, LevelData.screenHeight);
        Image tableStrip = ImageLoader.loadImage("/Casino/table" + (casino + 1) + ".png");
        panelH = tableStrip.getHeight();
        tableBuffer.drawImage(tableStrip, 0, LevelData.firstValue);
        Image topStrip = ImageLoader.loadImage("/Casino/table-black.png");
        // The black strip straddles the bottom edge of the table strip, centred on firstValue plus
        // panelH, and its y is published through LevelData.
        LevelData.setBlackStripY(LevelData.firstValue + panelH - topStrip.getHeight() / 2);
        tableBuffer.drawImage(topStrip, 0, LevelData.blackStripY);
        Image tableSprite = ImageLoader.loadImage("/Casino/table21.png");
        // Centres the table art vertically between partialSum1 and the black strip. For example,
        // partialSum1 40, blackStripY 150 and sprite height 50 give ty = 40 + (110 - 50) / 2 = 70.
        int ty = LevelData.partialSum1 + (LevelData.blackStripY - LevelData.partialSum1 - tableSprite.getHeight()) / 2;
        tableBuffer.drawImage(tableSprite, (LevelData.screenWidth - tableSprite.getWidth()) / 2, ty);
        Image shuffleMachine = ImageLoader.loadImage("/Casino/shuffling-machine.png");
        sw = shuffleMachine.getWidth();
        sh = shuffleMachine.getHeight();
        // The shuffler sits against the right margin at half the table strip's top offset;
        // dealCard starts every card flight from its centre.
        LevelData.setShufflerPosition(LevelData.screenWidth - sw - LevelData.margin, LevelData.firstValue / 2);
        tableBuffer.drawImage(shuffleMachine, LevelData.shufflerX, LevelData.shufflerY);
        tableBuffer.drawImageFile("/ScreenShot/basic.png", 0, 0);
        tableBuffer.drawImageFile("/ScreenShot/basic2.png", 0, (LevelData.screenHeight - LevelData.footerHeight));
        // The composed buffer becomes a single image so render can paint the whole static table in
        // one call; the buffer reference is then dropped.
        background = tableBuffer.getImage();
        tableBuffer = null;

        //load misc fixed images
        try {
            // All loads below share one try block that ignores exceptions, so a failing image
            // leaves that field and every later one in the block null.
            cardBack = Image.createImage("/Casino/cards-b.png");
            Image cImg = Image.createImage("/Casino/cards-f.png");
            // The card sheet is a grid of 4 columns by 13 rows, giving 52 frames. For example, a
            // 176 by 1001 sheet gives 44 by 77 pixel cards.
            CW = cImg.getWidth() / 4;
            CH = cImg.getHeight() / 13;
            cards = new Sprite(cImg, CW, CH);
            // The coin offset depends on card height, since render places each seat's coin
            // relative to its first card.
            LevelData.setCoinOffset(2, cards.getHeight());
            loseBg = Image.createImage("/ScreenShot/bg.png");
            Image arrowSheet = Image.createImage("/training/arrows.png");
            // Four frames in a 2 by 2 grid. render uses frame 1 as the seat marker and page hint,
            // 0 as the page-up hint, and 2 and 3 as the left and right bar arrows.
            arrow = new Sprite(arrowSheet, arrowSheet.getWidth() / 2, arrowSheet.getHeight() / 2);
            barMiddle = Image.createImage("/training/bar-middle.png");
            menuBox = Image.createImage("/tvScreen.png");
            cursorBar = Image.createImage("/training/bar-S.png");
            if (sound == null) {
                Image soundSheet = Image.createImage("/Option/opt-sound.png");
                // Four frames stacked vertically, one per volume level 0 to 3; the sound menu
                // entry sets the level to 0 or 3.
                sound = new Sprite(soundSheet, soundSheet.getWidth(), soundSheet.getHeight() / 4);
            }
            Image coinImg = Image.createImage("/Casino/coins.png");
            // Ten frames side by side, matching the 0 to 9 range that chipFrames can reach.
            coinSprite = new Sprite(coinImg, coinImg.getWidth() / 10, coinImg.getHeight());

            Image winImg = Image.createImage("/Casino/win1.png");
            // Three frames side by side; dealSteps 7 to 9 step through them.
            winSprite[0] = new Sprite(winImg, winImg.getWidth() / 3, winImg.getHeight());
            lightingImg = Image.createImage("/Casino/lighting.png");

            Image loseImg = Image.createImage("/Casino/lose.png");
            // Three frames, one of which is chosen at random at dealStep 14.
            loseAnim = new Sprite(loseImg, loseImg.getWidth() / 3, loseImg.getHeight());
            // Positioned so its bottom edge lines up with the bottom of the lighting image drawn
            // at gap + 6.
            loseAnim.setPosition((LevelData.screenWidth - loseAnim.getWidth()) / 2, LevelData.gap + 6 + (lightingImg.getHeight() - loseAnim.getHeight()));

            //load the bet animation parts
            animImg[1] = Image.createImage("/Casino/calling/eyes.png");
            // Slots 1 to 3 hold the eyes, silhouette and hand layers; startAnimation needs slots 2
            // and 3 loaded because it reads their sizes.
            animImg[2] = Image.createImage("/Casino/calling/silhouette.png");
            animImg[3] = Image.createImage("/Casino/calling/hand.png");
        } catch (Exception e) {
        }

        // In phase 2, only existing win sprites are positioned and no sound players are made. In
        // any other phase, three players are created, all preloaded with the deal sound, and the
        // first win sprite is positioned.
        if (LevelData.phase == 2) {
            for (int j = 0; j < 3; j++) {
                if (winSprite[j] != null) {
                    winSprite[j].setPosition(LevelData.screenWidth / 2, LevelData.gap + 6 + (lightingImg.getHeight() - winSprite[j].getHeight()));
                }
            }
        } else {
            for (int j = 0; j < 3; j++) {
                sPlayer[j] = new SoundPlayer();
                sPlayer[j].setSource("/sound/DEAL.wav", 0);
            }
            winSprite[0].setPosition(LevelData.screenWidth / 2, LevelData.gap + 6 + (lightingImg.getHeight() - winSprite[0].getHeight()));
        }

        // One fifth of the width inside the margin, used as the horizontal step between player
        // seats.
        int c1x = (LevelData.screenWidth - LevelData.margin) / 5;                                                            //cards offset
        // Vertical slack in the table strip after two margins, one card face and four thirds of a
        // card back, halved to centre the seat arc.
        int c1y = (panelH - (LevelData.margin << 1) - cards.getHeight() - (cardBack.getHeight() << 2) / 3) / 2;
        // Row 0 centres the dealer below the panel's top margin. The player rows form an arc from
        // right to left: seat 4 rightmost, then 5, 1 in the middle, 2, and 3 leftmost. The middle
        // seat sits lowest at four thirds of a card height, seats 2 and 5 one card height, and
        // seats 3 and 4 two thirds.
        cardPos = new int[][]{
                {(LevelData.screenWidth - cards.getWidth()) / 2, LevelData.firstValue + LevelData.margin},
                {LevelData.margin + (c1x << 1), LevelData.firstValue + c1y + ((cards.getHeight() / 3) << 2)},
                {LevelData.margin + c1x, LevelData.firstValue + c1y + (cards.getHeight() / 3) * 3},
                {LevelData.margin, LevelData.firstValue + c1y + ((cards.getHeight() / 3) << 1)},
                {LevelData.margin + (c1x << 2), LevelData.firstValue + c1y + ((cards.getHeight() / 3) << 1)},
                {LevelData.margin + c1x * 3, LevelData.firstValue + c1y + (cards.getHeight() / 3) * 3}};
        deck.strategy = (byte) casino;                                                        //store the casino's counting system in deck
        roundInPlay = false;
        chips = 1000;
        pot = 0;
        betIndex = 2;
        // Starts at a full deck; update refreshes it from the deck on every call.
        drawnCards = 52;
        menuOpen = false;
        helpPage = false;
        menuPageOne = false;
        menuIndex = 0;
        blinkFrame = 0;
        cardFront = false;
        // Seat 1 starts in automatic play; the menu toggles this.
        autoMode = true;
        donefall = false;
    }//end func

    /**
     * Clears all six hands and the per-seat flags and starts dealing. Chips, pot and betIndex are
     * left as they are, so a bet placed before the call stays in the pot; the end of the bet
     * animation calls this too.
     */
    public final void deal(int count) {

        playerCount = count;                                                                                        //reset game

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 5; j++) {
                hands[i][j] = -1;
            }
            done[i] = false;
            handTotal[i] = 0;
        }

        dealStep = 0;
        // The first card goes to the middle seat for up to three players, or to the rightmost seat
        // 4 otherwise, matching the right-to-left rotation in update.
        if (playerCount <= 3) {
            currentHand = 1;
        } else {
            currentHand = 4;
        }
        roundInPlay = true;

        resultPhase = false;
        cardMoving = false;
        // Clearing animating here is what ends a running bet animation.
        animating = false;
        showingWin = false;
        showingLose = false;
        // Every coin restarts at frame 4, the middle of the ten frames, so five scoring steps
        // reach 9 or -1.
        for (int j = 0; j < 5; j++) {
            chipFrames[j] = 4;
        }
    }//end func

    /**
     * A positive level is scaled by 20 for the sound players, so level 3 becomes 60. A level of 0
     * or below only mutes the game and does not touch the players.
     */
    public final void setVolume(int volLevel) {
        if (volLevel > 0) {
            volume = volLevel;
            for (int i = 0; i < 3; i++) {
                sPlayer[i].setVolumeLevel(volume * 20);
            }
            game.muted = false;
            return;
        }
        game.muted = true;
        volume = 0;                                                                            //set to min
    }//end func

    public final void setChips(int balance) {
        chips = balance;
    }

    public final int getChips() {
        return chips;
    }

    /**
     * Runs one tick in this order: the bet animation if one is running, deck upkeep, then either
     * the dealer and scoring sequence or the next dealing or turn step. Most branches return right
     * after one visible step.
     */
    public final void update() {
        // Frames 0 to 12 move the layers according to animKind; frames 13 to 18 hold the final
        // pose before the redeal.
        if (animating) {
            switch (animFrame) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    switch (animKind) {
                        case ANIM_EYES_FROM_RIGHT:
                            // Over frames 0 to 4 the eyes cross the full width leftward in fifths.
                            // The silhouette moves right by (width + width/20)/5 per frame; for a
                            // 176-pixel screen that is 184 * 1000 / 5 / 1000 = 36.
                            animPos[1][0] -= (LevelData.screenWidth / 5);
                            animPos[2][0] += (((LevelData.screenWidth + LevelData.screenWidth / 20) * 1000 / 5) / 1000);
                            break;

                        case ANIM_EYES_FROM_LEFT:
                            animPos[1][0] += (LevelData.screenWidth / 5);
                            // Mirror of the previous case, with a width/12 overshoot; for 176
                            // pixels the silhouette moves 190 / 5 = 38 per frame.
                            animPos[2][0] -= (((LevelData.screenWidth + LevelData.screenWidth / 12) * 1000 / 5) / 1000);
                            break;

                        case ANIM_SLIDE_CONVERGE:
                            // The eyes move a width/8 step for eight frames (0 to 7). The
                            // silhouette and hand move (width - width/12)/11 per frame in opposite
                            // directions for eleven frames (0 to 10); for 176 pixels that is 162 /
                            // 11 = 14.
                            animPos[1][0] -= (LevelData.screenWidth / 8);
                            animPos[2][0] += (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            animPos[3][0] -= (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            break;

                        default:
                            break;
                    }
                    break;

                case 5:
                case 6:
                case 7:
                    switch (animKind) {
                        case ANIM_EYES_FROM_RIGHT:
                        case ANIM_EYES_FROM_LEFT:
                            // For the eyes-and-hand kinds, the hand rises a third of its height on
                            // each of frames 5 to 7, lifting it by its full height into the band.
                            animPos[3][1] -= animImg[3].getHeight() / 3;
                            break;

                        case ANIM_SLIDE_CONVERGE:
                            animPos[1][0] -= (LevelData.screenWidth / 8);
                            animPos[2][0] += (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            animPos[3][0] -= (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            break;

                        default:
                            break;
                    }
                    break;

                case 8:
                case 9:
                case 10:
                    switch (animKind) {
                        case ANIM_SLIDE_CONVERGE:
                            animPos[2][0] += (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            animPos[3][0] -= (LevelData.screenWidth - LevelData.screenWidth / 12) / 11;
                            break;

                        default:
                            break;
                    }
                    break;

                case 11:
                    switch (animKind) {
                        case ANIM_EYES_FROM_RIGHT:                                                        //hand logic
                            // Frames 11 and 12 swing the hand left by a third and then half of its
                            // width; the right-hand variant also drops it a little each frame.
                            animPos[3][0] -= animImg[3].getWidth() / 3;
                            animPos[3][1] += animImg[3].getHeight() / 10;
                            break;

                        case ANIM_EYES_FROM_LEFT:
                            animPos[3][0] -= animImg[3].getWidth() / 3;
                            break;

                        default:
                            break;
                    }
                    break;

                case 12:
                    switch (animKind) {
                        case ANIM_EYES_FROM_RIGHT:                                                        //hand logic
                            animPos[3][0] -= animImg[3].getWidth() / 2;
                            animPos[3][1] += animImg[3].getHeight() / 5;
                            break;

                        case ANIM_EYES_FROM_LEFT:
                            animPos[3][0] -= animImg[3].getWidth() / 2;
                            animPos[3][1] += animImg[3].getHeight() / 10;
                            break;

                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }//end switch

            // After frame 18 the animation finishes by redealing; the bet already sits in pot, and
            // deal clears animating.
            if (++animFrame > 18) {                                                //if animation is done
                animFrame = 0;
                game.setFrameDelay(2);                                                                //reset delay
                deal(playerCount);                                                                    //redeal
            }//end if
        }//end if

        // An exhausted deck is refilled at once, and the captured bias used for seat 1's draws is
        // cleared with it.
        if (deck.isExhausted()) {                                                                                        //reshuffle on empty
            deck.reset();
            lastValue = 0;
        }//end if

        // Shows the cards still in the deck: for example, 12 drawn leaves 40.
        drawnCards = 52 - deck.getDrawnCount();

        // Game logic waits while the menu is open, between rounds, and for one render after each
        // card lands.
        if (!menuOpen && roundInPlay && !cardFront) {
            if (allPlayersStood()) {                                                                            //if all players stood
                // The dealer's total is recomputed on every tick once all players stood, so
                // handTotal[0] stays current while he draws.
                hand.evaluate(hands[0]);                                                                            //calculate dealer hand
                handTotal[0] = hand.getTotal();
                // The dealer also stops at five cards. Each call only advances the current card
                // flight one frame, so drawing spans several ticks before this check runs again.
                if (hands[0][4] == -1 && handTotal[0] < 16) {
                    dealCard(0);                                            //dealer hits below 16
                    return;
                }

                // Steps 0 to 4 score, 5 settles the pot, 6 branches, 7 to 9 show the win frames,
                // 10 to 12 pause, and 13 ends the round. A bet that did not win goes through 14 to
                // 21 with flashes before reaching 13.
                switch (dealStep) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Each step nudges every seat's coin by its result. Starting at 4, a win
                        // ends at 9, a loss at -1 (hidden), and a tie stays at 4. Seats above
                        // playerCount are scored too but never drawn.
                        for (int seat = 0; seat < 5; seat++) {
                            chipFrames[seat] += compareHand(seat + 1);
                        }
                        dealStep++;
                        return;

                    case 5:
                        // Only a round with a bet settles the pot. A win pays back double, so a
                        // 250 bet returns 500. A tie, which compareHand reports only when both
                        // bust, returns the pot. A loss keeps nothing, since the stake already
                        // left chips.
                        if (betIndex != 2) {
                            if (compareHand(1) > 0) {
                                if (pot > 0) {                                                                        //pay out winnings
                                    chips += pot << 1;
                                    pot = 0;
                                }//end if

                                // The last card flight left animFrame at 0, so raising it to 1
                                // both flags the win for step 6 and gives the first win frame.
                                animFrame++;
                            } else if (compareHand(1) == 0 && pot > 0) {                                                    //if tie return money
                                chips += pot;
                                pot = 0;
                            }
                        }

                        // nextInt() % 3 lies between -2 and 2; negating the non-positive values
                        // folds it into 0 to 2.
                        animKind = rand.nextInt() % 3;
                        if (animKind <= 0) {
                            animKind = -animKind;
                        }

                        dealStep++;
                        return;

                    case 6:
                        // A win continues to the win frames at 7, a bet that did not win jumps to
                        // the lose display at 14, and a round with no bet goes straight to the end
                        // at 13.
                        if (animFrame != 0) {
                            dealStep++;
                            break;
                        }
                        if (betIndex != 2) {
                            dealStep = 14;
                            break;
                        }
                        dealStep = 13;
                        return;

                    case 7:
                    case 8:
                    case 9:
                        // Falls back to the first win sprite when the chosen one was not loaded.
                        if (winSprite[animKind] == null) {
                            animKind = 0;
                        }//end if

                        // animFrame values 1, 2 and 3 show frames 0, 1 and 2 across steps 7 to 9;
                        // after the third it wraps to 0, ready for the next card flight.
                        winSprite[animKind].setFrame(animFrame - 1);                                                //set sprite to correct frame
                        showingWin = true;                                                                                //show win sprite
                        if (++animFrame > 3) {
                            animFrame = 0;                                                                            //reset animation frame
                        }//end if

                        dealStep++;
                        return;

                    // Hands control back to the betting bar with the three-quarter bet
                    // preselected. An empty balance ends the game instead, or in demo mode opens
                    // the trial-over confirmation.
                    case 13:
                        showingWin = false;
                        showingLose = false;

                        roundInPlay = false;
                        resultPhase = true;                                                                                //transition to betting menu
                        betIndex = 0;
                        if (chips == 0) {
                            if (DemoConfig.demoEnabled) {
                                menuOpen = true;
                                donefall = true;
                                return;
                            }
                            game.finishGame(0);
                            return;
                        }
                        break;

                    // Picks one of the three lose frames and slows the frame delay to 5 so that
                    // the flashes render draws at steps 15 to 19 stay visible.
                    case 14:
                        animKind = rand.nextInt() % 3;
                        if (animKind <= 0) {
                            animKind = -animKind;
                        }

                        loseAnim.setFrame(animKind);                                                                //set lose sprite
                        showingLose = true;                                                                            //show lose sprite

                        game.setFrameDelay(5);

                        dealStep++;
                        return;

                    // Restores the normal frame delay once the flashes are over.
                    case 20:
                        game.setFrameDelay(2);
                        dealStep++;
                        return;

                    case 21:
                        dealStep = 13;
                        return;

                    // Steps 10 to 12 and 15 to 19 only count up one per tick, giving pauses that
                    // render keys its flashes on.
                    default:
                        dealStep++;
                        return;
                }//end switch
            } else if (!hitStandOffer) {                                                                                                //if players are still playing

                // In manual play with a bet, seat 1 draws whenever it holds the turn and no offer
                // is pending. Its hand closes on a bust or at five cards; otherwise the offer
                // below pauses play.
                if (!autoMode && betIndex != 2 && currentHand == 1) {
                    dealCard(currentHand);
                    hand.evaluate(hands[1]);
                    if (hand.getTotal() > 21 || hands[currentHand][4] != -1) {
                        handTotal[currentHand] = hand.getTotal();
                        done[currentHand] = true;
                    }//end if
                } else if (hands[currentHand][1] != -1 && !hand.evaluate(hands[currentHand])) {
                    handTotal[currentHand] = hand.getTotal();        //the hand can't take another card
                    done[currentHand] = true;                                                    //so you're done
                } else {
                    dealCard(currentHand);
                }//end else

                // The turn moves only after the card in flight has landed.
                if (!cardMoving) {                                                                    //if the card isn't moving

                    do {

                        // During the opening two cards the turn moves after every card; from the
                        // third card on, a seat keeps the turn until it is done.
                        if (hands[currentHand][2] == -1 || done[currentHand]) {        //pass the turn
                            // With up to three players the order is 1, 2, 3, then the dealer while
                            // he has fewer than two cards. For example, two players give 1, 2,
                            // dealer, 1, 2, dealer, then 1 again.
                            if (playerCount <= 3) {
                                if (++currentHand > playerCount) {                             //if 3 or less players, turn is index+1
                                    if (hands[0][1] == -1) {                                                    //until you hit playerCount+1
                                        currentHand = 0;                                        //then reset to dealer if he has 1 card
                                    } else {
                                        currentHand = 1;                                                        //or to first player
                                    }//end else
                                }//end if
                            } else {
                                // Once the dealer holds two cards he is skipped, and the order
                                // wraps from playerCount back to 1; a turn held by the dealer
                                // passes to seat 4.
                                if (hands[0][1] != -1) {
                                    if (currentHand == 0) {
                                        currentHand = 4;
                                    }                    //more than three, they go around
                                    else if (++currentHand > playerCount) {
                                        currentHand = 1;
                                    }//end else
                                } else {                                                        //but with the dealer exception
                                    // During the opening deal with more than three players the
                                    // order is 4, 5, 1, 2, 3, then the dealer. With four players,
                                    // 5 exceeds playerCount, so the order is 4, 1, 2, 3, dealer.
                                    currentHand++;
                                    if (currentHand == 4) {
                                        currentHand = 0;
                                    } else if (currentHand == 1) {
                                        currentHand = 4;
                                    } else if (currentHand > playerCount) {
                                        currentHand = 1;
                                    }//end else
                                }//end else
                            }//end else
                        }//end if
                    } while (done[currentHand] && !allPlayersStood());                                    //until player can move or all stood

                    // Pauses on the hit or stand bar when seat 1 holds the turn with at least two
                    // cards and 21 or less. The turn branch above is skipped until handleKey
                    // clears hitStandOffer.
                    if (!autoMode && betIndex != 2 && currentHand == 1 && !done[currentHand] && hands[currentHand][1] != -1) {
                        hand.evaluate(hands[1]);
                        if (hand.getTotal() <= 21) {                                            //offer hit or stand to the player
                            hitStandOffer = true;
                            menuIndex = 0;
                        }
                    }
                }//end if
            }//end else
        }//end if
    }//end func

    /**
     * Drops every image and sprite reference, releases the three sound players and the canvas's
     * music slot 2, then asks for garbage collection; render must not run after this.
     */
    public final void release() {                                                                        //unload images
        if (background != null) {
            background = null;
        }//end if
        if (loseBg != null) {
            loseBg = null;
        }//end if
        if (cards != null) {
            cards = null;
        }//end if
        if (cardBack != null) {
            cardBack = null;
        }//end if
        if (arrow != null) {
            arrow = null;
        }//end if
        if (barMiddle != null) {
            barMiddle = null;
        }//end if
        if (menuBox != null) {
            menuBox = null;
        }//end if
        if (sound != null) {
            sound = null;
        }//end if
        if (cursorBar != null) {
            cursorBar = null;
        }//end if
        if (coinSprite != null) {
            coinSprite = null;
        }//end if
        if (lightingImg != null) {
            lightingImg = null;
        }//end if
        if (loseAnim != null) {
            loseAnim = null;
        }//end if

        if (game.music[2] != null) {
            game.music[2].release();
            game.music[2] = null;
        }

        for (int i = 0; i < 3; i++) {
            if (winSprite[i] != null) {
                winSprite[i] = null;
            }//end if

            if (sPlayer[i] != null) {
                sPlayer[i].release();
                sPlayer[i] = null;
            }//end if
        }//end for

        for (int i = 0; i < 4; i++) {                                                                                    //unload animation
            if (animImg[i] != null) {
                animImg[i] = null;
            }//end if
        }

        System.gc();                                                                                            //call the garbage collector
    }//end func

    /**
     * Opens the menu on the trial-over confirmation, where handleKey only accepts its two choices.
     */
    public final void endGame() {
        menuOpen = true;
        donefall = true;
    }

    /**
     * Routes a key by screen state in priority order: the confirmation, menu page one, help, the
     * other menu page, then betting and the menu key when no animation runs, and finally the hit
     * or stand bar. Codes 50, 52, 53, 54 and 56 are the MIDP codes for digit keys 2, 4, 5, 6 and
     * 8, and each is paired with a negative code for the same action.
     */
    public final void handleKey(int key) {
        if (menuOpen) {                                                                                        //if in menu
            if (donefall) {                                                                                //if showing the confirmation
                // The -22 key leaves to the main menu; the selection keys open the configured link
                // and reset the game.
                switch (key) {
                    case -22:
                        game.returnToMenu();
                        break;
                    case -21:
                    case -5:
                    case 53:
                        GameCanvas.openUrl(DemoConfig.demoUrl);
                        game.resetAll();
                        return;
                    default:
                        break;
                }//end switch
                return;
            }

            // Page one entries are: 0 change casino, 1 change table, 2 play mode, 3 leave casino
            // with the current chips.
            if (menuPageOne) {                                                                            //first menu page
                switch (key) {
                    case -22:
                        menuIndex = 0;
                        menuOpen = false;
                        break;

                    case -21:
                    case -5:
                    case 53:
                        switch (menuIndex) {
                            case 0:
                                chips = -1;
                                game.chooseCasino();
                                return;
                            case 1:
                                game.chooseTable();
                                game.playCityMusic();
                                return;
                            case 2:
                                // Switching back to auto play also withdraws any pending hit or
                                // stand offer, so the turn logic in update can continue.
                                if (autoMode) {
                                    autoMode = false;
                                    return;
                                }
                                autoMode = true;
                                hitStandOffer = false;
                                return;
                            case 3:
                                game.finishGame(chips);
                                return;
                            default:
                                return;
                        }//end switch

                    case -2:
                    case 56:
                        // Moving down past the last entry switches to the second page with its
                        // first entry selected; moving up stops at the top.
                        if (++menuIndex > 3) {
                            menuIndex = 0;
                            menuPageOne = false;
                            return;
                        }//end if
                        break;

                    case -1:
                    case 50:
                        if (--menuIndex < 0) {
                            menuIndex = 0;
                            return;
                        }//end if
                        break;

                    default:
                        break;
                }//end switch
                return;
            }

            // Each scroll key moves one text line plus 2 pixels; render passes the value through
            // whiteText.scroll and keeps the returned value.
            if (helpPage) {                                                                                //scrolling help text
                switch (key) {
                    case -22:
                        helpScroll = 0;
                        helpPage = false;
                        break;
                    case -2:
                    case 56:
                        helpScroll += game.whiteText.getLineHeight() + 2;
                        return;
                    case -1:
                    case 50:
                        helpScroll -= game.whiteText.getLineHeight() + 2;
                        return;
                    default:
                        break;
                }//end switch
                return;
            }

            // The demo menu has four entries (play mode, help, sound, main menu). The second page
            // outside demo mode has three (help, sound, main menu).
            switch (key) {
                case -22:
                    menuIndex = 0;
                    menuOpen = false;
                    break;

                case -21:
                case -5:
                case 53:
                    if (DemoConfig.demoEnabled) {
                        switch (menuIndex) {
                            case 0:
                                if (autoMode) {
                                    autoMode = false;
                                } else {
                                    autoMode = true;
                                    hitStandOffer = false;
                                }//end else
                                break;

                            case 1:
                                helpScroll = 0;
                                helpPage = true;
                                break;

                            case 2:
                                // Toggling sets volume to 0 or 3, a value that also serves as the
                                // sound icon frame. A sample tune plays only when sound was just
                                // turned on.
                                game.muted = !game.muted;                    //mute logic
                                volume = (game.muted ? 0 : 3);

                                sound.setFrame(volume);

                                game.setVolume(volume);                            //update volume

                                if (!game.muted) {            //play sample sound
                                    game.playSelectMusic();
                                }//end if
                                break;

                            case 3:
                                // Inside the demo menu this entry opens the trial-over
                                // confirmation.
                                if (DemoConfig.demoEnabled) {
                                    menuOpen = true;
                                    donefall = true;
                                } else {
                                    game.returnToMenu();
                                }
                                break;

                            default:
                                break;
                        }//end switch
                    } else {
                        switch (menuIndex) {
                            case 0:
                                helpScroll = 0;
                                helpPage = true;
                                break;

                            case 1:
                                game.muted = !game.muted;                    //mute logic
                                volume = (game.muted ? 0 : 3);

                                sound.setFrame(volume);

                                game.setVolume(volume);                            //update volume

                                if (!game.muted) {            //play sample sound
                                    game.playSelectMusic();
                                }//end if
                                break;

                            case 2:
                                // This branch runs with demo mode off, so the entry returns to the
                                // main menu.
                                if (DemoConfig.demoEnabled) {
                                    menuOpen = true;
                                    donefall = true;
                                } else {
                                    game.returnToMenu();
                                }
                                break;

                            default:
                                break;
                        }//end switch
                    }
                    break;

                case -2:
                case 56:
                    // The demo menu wraps from the last entry to the first; the second page stops
                    // at its last entry.
                    if (DemoConfig.demoEnabled) {
                        if (++menuIndex > 3) {
                            menuIndex = 0;
                        }
                    } else {
                        if (++menuIndex > 2) {
                            menuIndex = 2;
                        }
                    }
                    break;

                case -1:
                case 50:
                    // Moving up from the top selects index 3. In demo mode that is the last entry;
                    // otherwise the menu switches to page one with leave casino selected.
                    if (--menuIndex < 0) {
                        menuIndex = 3;
                        if (!DemoConfig.demoEnabled) {
                            menuPageOne = true;
                        }
                    }//end if
                    break;

                default:
                    break;
            }//end switch
            return;
        }

        if (!animating) {                                                                                //if not animating
            if (resultPhase) {                                                                                //if on game result
                betKeys:
                switch (key) {
                    case -21:
                    case -5:
                    case 53:                                                                            //place bet
                        // Captures the deck's bias at bet time; dealCard uses it for seat 1's
                        // first two cards.
                        lastValue = deck.getBias();

                        // A three-quarter bet from 1000 chips puts 750 in the pot and leaves 250;
                        // with fewer than 4 chips the whole balance goes in.
                        switch (betIndex) {
                            case 0:
                                if (chips > 0) {
                                    if (chips < 4) {
                                        pot = chips;
                                        chips = 0;
                                    } else {
                                        pot = (chips * 1000 / 4 * 3) / 1000;
                                        chips -= pot;                                                            //bet 3/4 of the chips
                                    }//end else
                                    // A bet starts the bet animation instead of dealing, and the
                                    // animation's end calls deal. With no chips the choice falls
                                    // back to no bet and deals at once.
                                    startAnimation();                                                            //animate pot
                                    break betKeys;
                                }//end if
                                betIndex = 2;
                                break;

                            // A quarter bet from 1000 chips puts 250 in the pot; with fewer than 4
                            // chips exactly one chip is bet.
                            case 1:
                                if (chips > 0) {
                                    if (chips < 4) {
                                        pot = 1;
                                        chips--;
                                    } else {
                                        pot = chips * 1000 / 4 / 1000;
                                        chips -= pot;                                                            //bet 1/4 of the chips
                                    }//end else
                                    startAnimation();                                                            //animate pot
                                    break betKeys;
                                }//end if
                                betIndex = 2;
                                break;

                            // No bet deals straight away, and seat 1 then plays without a stake.
                            case 2:
                                break;                                                                    //start game

                            default:
                                break betKeys;
                        }//end switch

                        deal(playerCount);                                                                        //deal
                        break;

                    case -4:
                    case 54:
                        // The left and right keys cycle betIndex through 0, 1, 2 in either
                        // direction.
                        if (++betIndex >= 3) {
                            betIndex = 0;
                        }                                                                    //loop menu
                        break;

                    case -3:
                    case 52:
                        if (--betIndex < 0) {
                            betIndex = 2;
                        }                                                                    //loop menu
                        break;

                    default:
                        break;
                }//end switch
            }//end if

            // The menu key opens page one outside demo mode, or the demo menu, with the cursor on
            // the first entry.
            if (key == -22) {                                                                                //open menu
                menuOpen = true;
                if (DemoConfig.demoEnabled)
                    menuPageOne = false;
                else
                    menuPageOne = true;
                menuIndex = 0;
            }//end if
        }//end if

        // Hit only starts the card flight; update carries it on while seat 1 holds the turn. Stand
        // closes seat 1 with the total from the evaluation update ran before offering, and passes
        // the turn on.
        if (hitStandOffer) {
            switch (key) {
                case -21:
                case -5:
                case 53:
                    switch (menuIndex) {
                        case 0:
                            dealCard(currentHand);                                        //hit
                            break;
                        case 1:
                            handTotal[currentHand] = hand.getTotal();                        //stand
                            done[currentHand] = true;
                            currentHand++;
                            break;
                        default:
                            break;
                    }//end switch

                    hitStandOffer = false;
                    break;

                case -4:
                case 54:
                    // The left and right keys toggle the choice between hit (0) and stand (1).
                    if (++menuIndex > 1) {
                        menuIndex = 0;
                        return;
                    }
                    break;

                case -3:
                case 52:
                    if (--menuIndex < 0) {
                        menuIndex = 1;
                        return;
                    }
                    break;

                default:
                    break;
            }//end switch
        }//end if

    }//end func

    /**
     * Draws the frame from state. It also clears cardFront, advances blinkFrame and helpScroll,
     * and sets barY. Layers go table, chips and pot, cards, coins, seat arrow, flying card, bet
     * animation, win or lose display, deck count, bottom bars, menu and soft key labels.
     */
    public final void render() {

        graphics.setColor(0, 0, 0);                                                                            //redraw background
        graphics.fillRect(0, 0, LevelData.screenWidth, LevelData.screenHeight);
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, as in every drawImage call here.
        graphics.drawImage(background, 0, 0, 20);
        game.whiteText.drawString(GameStrings.coinLabel + chips, LevelData.margin, LevelData.firstValue + 1);                                            //write money

        //show pot
        if (!resultPhase && (dealStep < 5)) {

            // The pot line appears only while a round runs before payout (dealStep below 5) and
            // only when a bet was placed.
            if (betIndex == 0) {
                game.whiteText.drawString(GameStrings.betOpenLabel + pot + GameStrings.betCloseLabel, LevelData.margin, game.whiteText.getLineHeight() + 2 + LevelData.firstValue);
            } else if (betIndex == 1) {
                game.whiteText.drawString(GameStrings.betOpenLabel + pot + GameStrings.betCloseLabel, LevelData.margin, game.whiteText.getLineHeight() + 2 + LevelData.firstValue);
            }
        }

        for (int i = 0; i < 5; i++) {                                                                        //for each dealer card
            if (hands[0][i] != -1) {                                                            //if card exists
                // The dealer's first card shows its back while it is his only card, and the second
                // stays hidden until every player stood. Cards fan right by three fifths of a card
                // width.
                if ((i == 0 && hands[0][1] == -1) || (i == 1 && !allPlayersStood())) {    //hidden dealer card
                    graphics.drawImage(cardBack, cardPos[0][0] + i * cardBack.getWidth() * 3 / 5, cardPos[0][1], 20);    //draw cardback
                } else {
                    cards.setFrame(hands[0][i]);                                        //draw card face
                    cards.setPosition(cardPos[0][0] + i * cardBack.getWidth() * 3 / 5, cardPos[0][1]);
                    cards.paint(graphics);
                }//end else
            }//end if
        }//end for

        for (int i = 1; i < 6; i++)                                                                        //for each player cards
        {
            for (int j = 0; j < 5; j++)                                                                //for each card possible
            {
                // From dealStep 5 on, seats that lost or tied turn face down and winners stay face
                // up. Each seat's cards stack downward by a third of a card height.
                if (dealStep > 4 && compareHand(i) <= 0)                            //show players cardBacks at tie or lose
                {
                    if (hands[i][j] != -1) {
                        graphics.drawImage(cardBack, cardPos[i][0], cardPos[i][1] + j * cardBack.getHeight() / 3, 20);    //draw cardback
                    }//end if
                } else {
                    if (hands[i][j] != -1)
                    {                                                                    //draw player card face
                        cards.setFrame(hands[i][j]);
                        cards.setPosition(cardPos[i][0], cardPos[i][1] + j * cardBack.getHeight() / 3);
                        cards.paint(graphics);
                    }//end if
                }//end else
            }//end for

            // Coins are drawn only for active seats whose frame is still 0 or more, to the right
            // of the seat's first card.
            if (i <= playerCount && chipFrames[i - 1] >= 0)                        //draw player coins
            {
                coinSprite.setPosition(cardPos[i][0] + CW + LevelData.coinOffsetX, cardPos[i][1] - LevelData.coinOffsetY);
                coinSprite.setFrame(chipFrames[i - 1]);
                coinSprite.paint(graphics);
            }//end if
        }//end for

        // The arrow above seat 1 marks the user's seat.
        arrow.setFrame(1);
        arrow.setPosition(cardPos[1][0] + (cards.getWidth() - arrow.getWidth()) / 2, cardPos[1][1] - LevelData.margin - arrow.getHeight());
        arrow.paint(graphics);
        if (cardMoving)                                                                                        //if moving a card
        {
            graphics.drawImage(cardBack, cPos[0], cPos[1], 20);                            //draw backface
        }//end if

        // Clearing cardFront here lets update continue after the landed card has been drawn once;
        // blinkFrame cycles 0, 1, 2.
        if (cardFront)                                                                                        //update blinking frame
        {
            cardFront = false;
            if (++blinkFrame > 2) {
                blinkFrame = 0;
            }//end if
        }//end if
        if (animating) {
            for (int k = 0; k < 4; k++)                                                                //for all animation components
            {
                // k1 centres the band of height AH vertically on the screen.
                int k1 = (LevelData.screenHeight - AH) / 2;
                if (k == 0)                                                                //draw anim background
                {
                    graphics.setClip(0, k1, LevelData.screenWidth, AH);                    //set min clip
                    graphics.setColor(154, 211, 219);
                    graphics.fillRect(0, k1, LevelData.screenWidth, AH);
                    graphics.setClip(0, 0, LevelData.screenWidth, LevelData.screenHeight);            //restore max clip
                }//end if

                if (animImg[k] != null)                                                    //if valid animation
                {
                    // The converge kind draws the eyes twice, at x - AW and at AW - x. As x falls
                    // from the screen width, the two copies slide toward each other from opposite
                    // sides.
                    if (k == 1 && animKind == ANIM_SLIDE_CONVERGE)                                                //draw extra during special
                    {
                        graphics.setClip(0, k1, LevelData.screenWidth, AH);
                        graphics.drawImage(animImg[k], animPos[k][0] - AW, animPos[k][1] + k1, 20);
                        graphics.drawImage(animImg[k], -1 * animPos[k][0] + AW, animPos[k][1] + k1, 20);
                        graphics.setClip(0, 0, LevelData.screenWidth, LevelData.screenHeight);
                    } else {                                                                                                                    //draw normally
                        graphics.setClip(0, k1, LevelData.screenWidth, AH);
                        graphics.drawImage(animImg[k], animPos[k][0], animPos[k][1] + k1, 20);
                        graphics.setClip(0, 0, LevelData.screenWidth, LevelData.screenHeight);
                    }//end else
                }//end if
            }//end for
        }//end if

        // The backdrop is clipped to the area between partialSum1 and the footer; the clip is then
        // restored so the sprite can draw anywhere.
        if (showingWin)                                                                                        //if showing win puppet
        {
            graphics.setClip(0, LevelData.partialSum1, LevelData.screenWidth, LevelData.screenHeight - LevelData.partialSum1 - LevelData.footerHeight);
            graphics.drawImage(loseBg, 0, LevelData.firstValue, 20);
            graphics.setClip(0, 0, LevelData.screenWidth, LevelData.screenHeight);
            winSprite[animKind].paint(graphics);
        }//end if
        // The lose display uses the same clipped backdrop as the win display.
        if (showingLose)                                                                                    //if showing lose puppet
        {
            graphics.setClip(0, LevelData.partialSum1, LevelData.screenWidth, LevelData.screenHeight - LevelData.partialSum1 - LevelData.footerHeight);
            graphics.drawImage(loseBg, 0, LevelData.firstValue, 20);
            graphics.setClip(0, 0, LevelData.screenWidth, LevelData.screenHeight);

            // The lighting area flashes white at steps 15 and 18 and is black otherwise; the
            // lighting image shows at 16 and 19, with the lose sprite on top unless the phase is
            // 0.
            if (dealStep == 18 || dealStep == 15)                                                                    //draw on blink
            {
                graphics.setColor(255, 255, 255);
            } else {
                graphics.setColor(0, 0, 0);
            }

            graphics.fillRect((LevelData.screenWidth - lightingImg.getWidth()) / 2, LevelData.gap + 6, lightingImg.getWidth(), lightingImg.getHeight());

            if (dealStep == 19 || dealStep == 16) {
                graphics.drawImage(lightingImg, (LevelData.screenWidth - lightingImg.getWidth()) / 2, LevelData.gap + 6, 20);
            }//end if

            if (LevelData.phase != 0) {
                loseAnim.paint(graphics);
            }//end if
        }//end if

        // The deck count is right-aligned 5 pixels from the screen edge on the top row.
        game.blackText.setText(GameStrings.deckLabel + drawnCards + GameStrings.deckSizeText);                                    //cards remaining

        game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) - 5, 0);
        game.blackText.draw();


        String l1, l2;
        if (resultPhase && !menuOpen)                                                            //if transitioning to new game
        {
            // The bar sits 2 pixels above the footer. Left and right arrows frame a centred label
            // for the current betIndex.
            barY = LevelData.screenHeight - LevelData.footerHeight - barMiddle.getHeight() - 2;
            graphics.drawImage(barMiddle, LevelData.barX, barY, 20);

            arrow.setFrame(2);
            arrow.setPosition(LevelData.barX + LevelData.arrowInset, barY + LevelData.arrowInset);
            arrow.paint(graphics);
            arrow.setFrame(3);            //prepare & draw bet arrows
            arrow.setPosition((LevelData.screenWidth) - ((LevelData.barX + LevelData.arrowInset) + LevelData.arrowWidth), barY + LevelData.arrowInset);
            arrow.paint(graphics);
            switch (betIndex) {
                case 0:
                    game.blackText.setText(GameStrings.hotBetLabel);
                    break;
                case 1:
                    game.blackText.setText(GameStrings.okayBetLabel);
                    break;
                case 2:
                    game.blackText.setText(GameStrings.coldStandLabel);
                    break;
                default:
                    break;
            }//end switch
            game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, barY + ((barMiddle.getHeight() - game.blackText.getLineHeight()) / 2) + 2);                //center bet text

            game.blackText.draw();
        }//end if
        // Same bar layout, labelled hit or stand by menuIndex.
        if (hitStandOffer && !menuOpen) {
            barY = LevelData.screenHeight - LevelData.footerHeight - barMiddle.getHeight() - 2;
            graphics.drawImage(barMiddle, LevelData.barX, barY, 20);

            arrow.setFrame(2);
            arrow.setPosition(LevelData.barX + LevelData.arrowInset, barY + LevelData.arrowInset);
            arrow.paint(graphics);
            arrow.setFrame(3);
            arrow.setPosition((LevelData.screenWidth) - ((LevelData.barX + LevelData.arrowInset) + LevelData.arrowWidth), barY + LevelData.arrowInset);
            arrow.paint(graphics);
            switch (menuIndex) {
                case 0:
                    game.blackText.setText(GameStrings.hitLabel);
                    break;
                case 1:
                    game.blackText.setText(GameStrings.standLabel);
                    break;
                default:
                    break;
            }//end switch
            game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, barY + ((barMiddle.getHeight() - game.blackText.getLineHeight()) / 2) + 2);
            game.blackText.draw();
        }

        if (menuOpen)                                                                                        //if menu is open
        {
            graphics.setColor(40, 60, 90);
            // Every other scan line is overdrawn to dim the table behind the menu box.
            for (int k = 0; k <= LevelData.screenHeight; k += 2) {
                graphics.drawLine(0, k, LevelData.screenWidth, k);
            }                                //for every other line
            int lm = (LevelData.screenWidth - menuBox.getWidth()) / 2;
            int t1 = LevelData.partialSum1;
            graphics.drawImage(menuBox, lm, t1, 20);                        //draw menu box


            int TBS = (menuBox.getHeight() - game.blackText.getLineHeight() - (game.whiteText.getLineHeight() << 2)) / 6;                        //gap between entries
            if (TBS < 0) {
                TBS = 0;
            }

            // The title sits at twice partialSum1 and the text a quarter of the screen down plus
            // 40, both centred.
            if (donefall)                                                                //confirmation text
            {
                int ot3 = LevelData.partialSum1 << 1;
                game.blackText.setText(GameStrings.trialOverTitle);
                game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, ot3);
                game.blackText.draw();
                game.whiteText.setText(GameStrings.trialOverText);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, (LevelData.screenHeight >> 2) + 40);
                game.whiteText.draw();
            } else if (menuPageOne)                                                            //first menu page
            {
                // The cursor bar sits below the title, one entry height per menuIndex, offset by
                // half a text line.
                graphics.drawImage(cursorBar, (LevelData.screenWidth - cursorBar.getWidth()) / 2, t1 + TBS + game.blackText.getLineHeight() + (TBS + game.whiteText.getLineHeight()) * menuIndex + (game.whiteText.getLineHeight() / 2) + 7, 20);    //draw cursor

                // ot3 is the running y of the next entry, advanced by one line plus the gap after
                // each.
                int ot3 = t1 + TBS;
                game.blackText.setGraphics(graphics);
                game.blackText.setText(GameStrings.menuButtonLabel);
                game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, ot3);
                game.blackText.draw();

                arrow.setFrame(1);
                arrow.setPosition(lm + 3, (LevelData.partialSum1) + menuBox.getHeight() - arrow.getHeight());        //move arrow to bottom
                arrow.paint(graphics);
                ot3 = ot3 + (game.blackText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.changeCasinoLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.changeTableLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                if (autoMode) {
                    game.whiteText.setText(GameStrings.cardCountModeLabel);
                } else {
                    game.whiteText.setText(GameStrings.blackJackModeLabel);
                }
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.leaveCasinoLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();

                game.whiteText.setText(GameStrings.pageOneOfTwoLabel);
                game.whiteText.setPosition(lm + menuBox.getWidth() - game.whiteText.getTextWidth() - 10, t1 + menuBox.getHeight() - game.whiteText.getLineHeight() - 2);
                game.whiteText.draw();
            } else if (helpPage)                                                                //if in help page
            {

                game.whiteText.setGraphics(graphics);
                game.whiteText.setTextBox(GameStrings.trainingAdviceAltText, lm + (LevelData.margin << 1), t1 + (LevelData.margin << 2), menuBox.getWidth() - (LevelData.margin << 2), menuBox.getHeight() - (LevelData.margin << 2));

                // The value returned by scroll replaces helpScroll, so the scroll keys only ever
                // adjust what scroll accepted.
                helpScroll = game.whiteText.scroll(helpScroll);

                game.whiteText.draw();
            }//end if
            else if (DemoConfig.demoEnabled)                                                            //if in menu
            {
                graphics.drawImage(cursorBar, (LevelData.screenWidth - cursorBar.getWidth()) / 2, t1 + TBS + game.blackText.getLineHeight() + (TBS + game.whiteText.getLineHeight()) * menuIndex + (game.whiteText.getLineHeight() / 2) + 6, 20);    //draw cursor
                // ot3 moves down entry by entry here as on page one; the play-mode line is drawn 8
                // pixels lower than its slot.
                int ot3 = t1 + TBS;
                game.blackText.setGraphics(graphics);
                game.blackText.setText(GameStrings.menuButtonLabel);
                game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, ot3);
                game.blackText.draw();

                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                if (autoMode) {
                    game.whiteText.setText(GameStrings.cardCountModeLabel);
                } else {
                    game.whiteText.setText(GameStrings.blackJackModeLabel);
                }
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3 + 8);
                game.whiteText.draw();
                ot3 = ot3 + (game.blackText.getLineHeight() + TBS);
                game.whiteText.setGraphics(graphics);
                game.whiteText.setText(GameStrings.helpNavLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.soundNavLabel);
                // The sound label starts a third of the box's spare width in from its left edge;
                // the icon sits to its right, shifted by half the width left after the label and
                // the margin.
                int soundX = lm + ((menuBox.getWidth() - (game.whiteText.getTextWidth() << 1)) / 3) + game.whiteText.getLineHeight();
                game.whiteText.setPosition(soundX, ot3);                    //sound
                sound.setPosition(soundX + (LevelData.screenWidth - (soundX + game.whiteText.getTextWidth() + lm)) / 2, ot3);
                sound.setFrame(volume);
                sound.paint(graphics);                                        //show sound
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.mainMenuNavLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
            } else {
                // Second page outside demo mode, with the up arrow hinting at page one.
                graphics.drawImage(cursorBar, (LevelData.screenWidth - cursorBar.getWidth()) / 2, t1 + TBS + game.blackText.getLineHeight() + (TBS + game.whiteText.getLineHeight()) * menuIndex + (game.whiteText.getLineHeight() / 2) + 6, 20);    //draw cursor
                int ot3 = t1 + TBS;
                game.blackText.setGraphics(graphics);
                game.blackText.setText(GameStrings.menuNavLabel);
                game.blackText.setPosition((LevelData.screenWidth - game.blackText.getTextWidth()) / 2, ot3);
                game.blackText.draw();

                ot3 = ot3 + (game.blackText.getLineHeight() + TBS);
                arrow.setFrame(0);
                arrow.setPosition(lm + 3, ot3);                    //move arrow to top
                arrow.paint(graphics);

                game.whiteText.setGraphics(graphics);
                game.whiteText.setText(GameStrings.helpNavLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.soundNavLabel);
                int soundX = lm + ((menuBox.getWidth() - (game.whiteText.getTextWidth() << 1)) / 3) + game.whiteText.getLineHeight();
                game.whiteText.setPosition(soundX, ot3);                    //sound
                sound.setPosition(soundX + (LevelData.screenWidth - (soundX + game.whiteText.getTextWidth() + lm)) / 2, ot3);
                sound.setFrame(volume);
                sound.paint(graphics);                                        //show sound
                game.whiteText.draw();
                ot3 = ot3 + (game.whiteText.getLineHeight() + TBS);
                game.whiteText.setText(GameStrings.mainMenuNavLabel);
                game.whiteText.setPosition((LevelData.screenWidth - game.whiteText.getTextWidth()) / 2, ot3);
                game.whiteText.draw();

                game.whiteText.setText(GameStrings.pageTwoOfTwoLabel);
                game.whiteText.setPosition(lm + menuBox.getWidth() - game.whiteText.getTextWidth() - 10, t1 + menuBox.getHeight() - game.whiteText.getLineHeight() - 2);
                game.whiteText.draw();
            }//end else
        }//end if
        //set left and right soft buttons
        if (menuOpen)
        {
            // The confirmation pairs select with exit. The left label is drawn at the margin and
            // the right one right-aligned, and the two swap when the layout is flipped.
            if (donefall) {
                if (!game.isLayoutFlipped()) {
                    l1 = GameStrings.selectButtonLabel;
                    l2 = GameStrings.exitButtonLabel;
                } else {
                    l1 = GameStrings.exitButtonLabel;
                    l2 = GameStrings.selectButtonLabel;
                }//end if
            } else if (menuPageOne) {
                if (!game.isLayoutFlipped()) {
                    l1 = GameStrings.selectButtonLabel;
                    l2 = GameStrings.menuSoftkeyLabel;
                } else {
                    l1 = GameStrings.menuSoftkeyLabel;
                    l2 = GameStrings.selectButtonLabel;
                }//end if
            } else if (helpPage) {
                if (!game.isLayoutFlipped()) {
                    l1 = GameStrings.blankText;
                    l2 = GameStrings.menuSoftkeyLabel;
                } else {
                    l1 = GameStrings.menuSoftkeyLabel;
                    l2 = GameStrings.blankText;
                }//end if
            } else {
                if (!game.isLayoutFlipped()) {
                    l1 = GameStrings.selectButtonLabel;
                    l2 = GameStrings.menuSoftkeyLabel;
                } else {
                    l1 = GameStrings.menuSoftkeyLabel;
                    l2 = GameStrings.selectButtonLabel;
                }//end if
            }//end if
            // Centres the labels vertically in the footer, 2 pixels lower.
            int y1 = LevelData.screenHeight - LevelData.footerHeight + ((LevelData.footerHeight - game.whiteText.getLineHeight()) / 2) + 2;
            game.whiteText.drawString(l1, LevelData.margin, y1);                            //draw left button
            game.whiteText.setText(l2);                                                //draw right button
            game.whiteText.setPosition(LevelData.screenWidth - game.whiteText.getTextWidth() - LevelData.margin, y1);
            game.whiteText.draw();
        } else if (resultPhase)                                                            //if on game result
        {
            if (!game.isLayoutFlipped()) {
                l1 = GameStrings.selectButtonLabel;
                l2 = GameStrings.menuSoftkeyLabel;
            } else {
                l1 = GameStrings.menuSoftkeyLabel;
                l2 = GameStrings.selectButtonLabel;
            }//end if
            int y1 = LevelData.screenHeight - LevelData.footerHeight + ((LevelData.footerHeight - game.whiteText.getLineHeight()) / 2) + 2;
            game.whiteText.drawString(l1, LevelData.margin, y1);                            //draw left button
            game.whiteText.setText(l2);                                                //draw right button
            game.whiteText.setPosition(LevelData.screenWidth - game.whiteText.getTextWidth() - LevelData.margin, y1);
            game.whiteText.draw();
        } else if (hitStandOffer) {
            if (!game.isLayoutFlipped()) {
                l1 = GameStrings.selectButtonLabel;
                l2 = GameStrings.menuSoftkeyLabel;
            } else {
                l1 = GameStrings.menuSoftkeyLabel;
                l2 = GameStrings.selectButtonLabel;
            }
            int y1 = LevelData.screenHeight - LevelData.footerHeight + ((LevelData.footerHeight - game.whiteText.getLineHeight()) / 2) + 2;
            game.whiteText.drawString(l1, LevelData.margin, y1);                                //draw left button
            game.whiteText.setText(l2);                                                //draw right button
            game.whiteText.setPosition(LevelData.screenWidth - game.whiteText.getTextWidth() - LevelData.margin, y1);
            game.whiteText.draw();
        } else {
            if (!game.isLayoutFlipped()) {
                l1 = GameStrings.selectButtonLabel;
                l2 = GameStrings.menuSoftkeyLabel;
            } else {
                l1 = GameStrings.menuSoftkeyLabel;
                l2 = GameStrings.selectButtonLabel;
            }                        //mirrored
            int y1 = LevelData.screenHeight - LevelData.footerHeight + ((LevelData.footerHeight - game.whiteText.getLineHeight()) / 2) + 2;
            game.whiteText.drawString(l1, LevelData.margin, y1);                                //draw left button
            game.whiteText.setText(l2);                                                //draw right button
            game.whiteText.setPosition(LevelData.screenWidth - game.whiteText.getTextWidth() - LevelData.margin, y1);
            game.whiteText.draw();
        }//end if
    }//end func

    /**
     * True when every seat from 1 to playerCount is done; the dealer's flag plays no part, and
     * with playerCount 0 the result is true at once.
     */
    private boolean allPlayersStood() {
        boolean b = true;                                                            //return true if all players have to wait
        for (int i = 1; i <= playerCount; i++)                                    //for each player
        {
            if (!done[i]) {
                b = false;
            }
        }//end for

        return b;
    }//end func

    /**
     * Advances one frame of a card flight to seat index and draws the real card only on the sixth
     * call, once animFrame passes 5. Callers keep calling on later ticks until cardMoving is
     * false. The frame delay is 10 in flight and returns to 2 on landing.
     */
    private void dealCard(int index)                                        //deal a card to a player
    {
        cardMoving = true;                                                    //notify rendering function to draw card

        game.setFrameDelay(10);

        int i = 0;
        // Finds the first empty slot, stopping at the last index, so a full row yields slot 4.
        while (i != hands[index].length - 1) {                //until we find a empty card
            if (hands[index][i] == -1) {
                break;
            } else i++;

        }
        int x1 = i;
        int player = index;
        // The flight starts with the card centred on the shuffler image.
        int x0 = LevelData.shufflerX + (sw - CW) / 2;
        int y0 = LevelData.shufflerY + (sh - CH) / 2;                    //center of deck
        int x, y;                                                                            //x,y destination
        // Dealer landing spots step 12 pixels right per card and player spots 9 pixels down; these
        // only steer the flight, since render places cards with its own spacing.
        if (player == 0)                                                                //if dealer card
        {
            x = cardPos[player][0] + x1 * 12;                                            //move depending on number of card owned
            y = cardPos[player][1];

        } else                                                                            //if a player card
        {
            x = cardPos[player][0];
            y = cardPos[player][1] + x1 * 9;
        }//end else

        // Linear steps in fifths with three decimal digits kept. For x0 = 140 and x = 72: frame 2
        // gives -68 * 1000 / 5 * 2 / 1000 = -27, so x is 113; frame 5 lands exactly on 72.
        cPos[0] = x0 + ((x - x0) * 1000 / 5 * animFrame / 1000);                                        //move card
        cPos[1] = y0 + ((y - y0) * 1000 / 5 * animFrame / 1000);
        if (++animFrame > 5)                                                                        //if card has come to rest
        {
            animFrame = 0;                                                                            //notify no movement
            cardMoving = false;
            game.setFrameDelay(2);                                                                    //reset delay
        }//end if

        if (!cardMoving)                                                            //when the card has come to rest
        {
            cardFront = true;
            // Seats other than 1, and seat 1 without a bet, draw plainly. A betting seat 1 draws
            // its first card through drawStrategic and its second through drawWeighted, both fed
            // the bias captured at bet time.
            if (player != 1 || betIndex == 2) {
                hands[player][i] = deck.drawCard();
            }
            else {
                if (hands[player][0] == -1) {
                    hands[player][i] = deck.drawStrategic(lastValue);
                } else if (hands[player][1] == -1) {
                    hands[player][i] = deck.drawWeighted(lastValue);
                } else {
                    hands[player][i] = deck.drawCard();
                }
            }
        }//end if
    }//end func

    /**
     * Sets the band size and each layer's start position, then raises animating and slows the
     * frame delay to 10; update plays 19 frames and then deals.
     */
    private void startAnimation() {
        animKind = rand.nextInt() % 3;                //calculate a random animation
        if (animKind <= 0) {
            animKind = -animKind;
        }
        animKind = ANIM_EYES_FROM_RIGHT;

        switch (animKind)                                                        //init animation
        {
            // The band is 53 pixels high in every kind, and AW is the silhouette width used to
            // offset the mirrored eyes.
            case ANIM_EYES_FROM_RIGHT:
                AH = 53;                                            //animation height
                AW = animImg[2].getWidth();                                                        //animation width
                animPos[0][0] = 0;
                animPos[0][1] = 0;
                animPos[1][0] = LevelData.screenWidth;
                animPos[1][1] = 0;
                animPos[2][0] = -animImg[2].getWidth();
                animPos[2][1] = 0;
                // The hand starts right-aligned with the silhouette's end point, half its height
                // below the band. Rising by its full height over frames 5 to 7 leaves it at AH
                // minus half its height.
                animPos[3][0] = LevelData.screenWidth - animImg[2].getWidth();
                animPos[3][1] = AH + animImg[3].getHeight() / 2;
                break;

            case ANIM_EYES_FROM_LEFT:
                AH = 53;                                            //animation height
                AW = animImg[2].getWidth();                                                        //animation width
                animPos[0][0] = 0;
                animPos[0][1] = 0;
                animPos[1][0] = -LevelData.screenWidth;
                animPos[1][1] = 0;
                animPos[2][0] = LevelData.screenWidth;
                animPos[2][1] = 0;
                // Here the hand starts with its right edge on the silhouette's right edge when the
                // silhouette is at x 0.
                animPos[3][0] = animImg[2].getWidth() - animImg[3].getWidth();
                animPos[3][1] = AH + animImg[3].getHeight() / 2;
                break;
            case ANIM_SLIDE_CONVERGE:
                AH = 53;                                            //animation height
                AW = animImg[2].getWidth();                                                        //animation width
                animPos[0][0] = 0;
                animPos[0][1] = 0;
                animPos[1][0] = LevelData.screenWidth;
                // The converge kind centres each layer vertically in the band instead of stacking
                // from the top.
                animPos[1][1] = 0 + (AH - animImg[1].getHeight()) / 2;
                animPos[2][0] = -animImg[2].getWidth();
                animPos[2][1] = 0 + (AH - animImg[2].getHeight()) / 2;
                animPos[3][0] = LevelData.screenWidth;
                animPos[3][1] = 0 + (AH - animImg[3].getHeight()) / 2;
                break;
            default:
                break;
        }//end switch

        animating = true;                                                                            //start animation
        game.setFrameDelay(10);
    }//end func

    /**
     * Returns 1 when seat no beats the dealer, -1 when it loses, and 0 only when both bust;
     * compareHand reads handTotal, so both totals must be set first.
     */
    private int compareHand(int no)                            //compare players hand with the dealers
    {
        // Both over 21, for example 23 against 25, counts as a tie.
        if (handTotal[0] > 21 && handTotal[no] > 21) {
            return 0;
        }                    //if both busted, it is tie

        // With 21 on both sides, a two-card dealer hand wins. Otherwise a two-card player hand
        // wins, and any other case goes to the dealer.
        if (handTotal[0] == handTotal[no] && handTotal[no] == 21)        //both have 21
        {
            if (hands[0][2] == -1)                    //dealer blackjack wins
            {
                return -1;
            }
            if (hands[no][2] == -1) {
                return 1;
            }
            return -1;
        }

        // Equal totals at or under 21 go to the dealer: 19 against 19 returns -1. A bust dealer at
        // 22 against a player's 18 falls through to 1.
        if ((handTotal[0] <= 21 && handTotal[0] >= handTotal[no]) || handTotal[no] > 21) {
            return -1;                //player busted or dealer has at least as many points
        }
        return 1;
    }//end func
}
