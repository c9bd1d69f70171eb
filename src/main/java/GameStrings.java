/**
 * Manages all user-facing text strings for the game.
 * Provides localization support for English, French, Spanish,
 * Portuguese, Italian, and German by swapping string values
 * based on the player's language selection.
 */
public final class GameStrings {

    // ── Loading Screen ───────────────────────────────────────────────────

    public static String blankText      = "";
    /**
     * Starts as null, like every field in this class that has no initializer, and gets text only
     * when loadLanguage is called with an index from 0 to 5. Until then, string concatenation
     * would show it as the word "null", and calling a method on it would throw
     * NullPointerException. A language must therefore be loaded before any screen reads these
     * fields.
     */
    public static String tipText;
    /**
     * Each loader sets this field right after tipText. Callers read the field directly and never
     * check which language is active. Switching languages works only because loadLanguage
     * overwrites this shared static slot in place. A copy of the old value that a caller kept
     * elsewhere stays in the old language.
     */
    public static String quoteText;

    // ── Class Room / Show Time / Black List Selection Menu ───────────────

    public static String classRoomLabel;
    /**
     * Like its neighbours, this field is written by each loader under that loader's "Main Menu"
     * heading. The fields are public and static, so any code may assign them. A later loadLanguage
     * call with a valid index silently replaces such an assignment.
     */
    public static String showTimeLabel;
    public static String blackListLabel;
    /**
     * Only the wording of the menu entry lives here. The settings screen it leads to has its own
     * caption in gameOptionTitle, which each loader sets separately. Renaming the entry in one
     * language therefore leaves the screen title unchanged unless both are edited.
     */
    public static String gameOptionLabel;
    public static String helpLabel;
    public static String aboutLabel;
    public static String exitGameLabel;
    /**
     * Holds a whole question including its punctuation, so no separator is needed around it. The
     * Spanish loader opens it with an inverted question mark, a glyph that also sits in the last
     * row of characterMapTable.
     */
    public static String confirmExitPrompt;
    /**
     * The translations differ in length by a word or two, so a layout fitted to one language's
     * value should be checked against the other five loaders before its width is changed.
     */
    public static String moreGamesLabel;

    // ── Select Casino Screen ─────────────────────────────────────────────

    public static String selectCasinoTitle;
    /**
     * Every loader ends this value with a colon and a space, so a number can be appended with no
     * extra separator. For example, the English "Alarm Level : " followed by 3 gives "Alarm Level
     * : 3".
     */
    public static String alarmLevelLabel;
    /**
     * A full sentence, kept separate from alarmLevelLabel so the label can carry a live value
     * while the warning stays fixed. Each loader sets both.
     */
    public static String alarmWarningText;

    /**
     * These four strategy names are the casino-screen labels. The training screen has its own
     * names in practiceHighLowTitle through practiceHighOptimum2Title, which are assigned
     * separately. Renaming a strategy in one language means editing both groups in that loader.
     */
    public static String highLowLabel;
    public static String knockOutLabel;
    /**
     * In every loader the two optimum variants end in the digits 1 and 2. This keeps the pair
     * distinct even where a translation shortens or reorders the rest of the name.
     */
    public static String highOptimum1Label;
    public static String highOptimum2Label;

    /**
     * Title for the table-choice step that follows casino selection. Like the other titles in this
     * group, it is plain text with no placeholder, so it needs no runtime value.
     */
    public static String chooseTableTitle;
    public static String playerTableTitle;
    /**
     * Heading that goes with bannedMessage. blackListLabel is a separate field for the main-menu
     * entry; the loaders give the two fields different capitalisation in several languages.
     */
    public static String blacklistTitle;
    public static String bannedMessage;

    // ── Game Option Screen ───────────────────────────────────────────────

    public static String gameOptionTitle;
    /**
     * Caption for the control setting. The possible values are leftHandLabel and rightHandLabel,
     * both stored as display text only; nothing in this class records which one the player chose.
     */
    public static String controlLabel;
    public static String soundLabel;
    /**
     * This is the only field that both has an initializer and is reassigned by the loaders. It
     * therefore shows English text even before any language is loaded, and every loader later
     * overwrites it with its own wording.
     */
    public static String unknownText         = "Unknown";
    /**
     * One of two choice labels for the control setting. Each loader assigns both labels, so the
     * pair always switches language together.
     */
    public static String leftHandLabel;
    public static String rightHandLabel;
    /**
     * Caption for the language setting. The choices come from the language name fields further
     * down, which no loader reassigns, so each language keeps its own native spelling whichever
     * language is active.
     */
    public static String languageLabel;

    // ── Help Screen ──────────────────────────────────────────────────────

    public static String helpTitle;
    /**
     * Four separate fields carry the word for help: helpLabel on the main menu, this screen title,
     * helpButtonLabel and helpNavLabel. Each loader assigns all four independently, so a wording
     * change in one language must be made in all four places.
     */
    public static String introductionTitle;
    public static String introductionText;
    /**
     * In several loaders this has the same text as controlLabel, but it is a separate field set on
     * its own line. Changing one does not affect the other.
     */
    public static String controlTitle;
    /**
     * Holds the whole help page as one string. Lines are separated by "\n" followed by a space,
     * and a blank line is written as "\n \n", so a blank line holds one space rather than being
     * empty. Any code that splits this text on newlines receives that leading space on each later
     * line.
     */
    public static String controlsHelpText;

    // ── Class Room Screen ────────────────────────────────────────────────

    public static String classRoomTitle;
    /**
     * The prose names the submit button by its wording, and that wording must match
     * submitButtonLabel for the same language. For example, English says "Submit" with label
     * "SUBMIT", and French says "Envoyer" with label "ENVOYER". Renaming the button therefore
     * means updating this text and countEntryHelpText too.
     */
    public static String practiceModeText;

    // ── Show Time Screen ─────────────────────────────────────────────────

    public static String showTimeTitle;
    /**
     * Describes betting tiers by count values: four is hot, two is okay, below zero is risky.
     * hotBetLabel, okayBetLabel and coldStandLabel name the same tiers. This class stores only the
     * wording, so a change to the thresholds elsewhere would leave this text stating the old
     * numbers.
     */
    public static String showTimeText;

    // ── About Screen ─────────────────────────────────────────────────────

    public static String aboutTitle;
    /**
     * Every loader ends this value with "\n V". Text appended to it therefore lands on the second
     * line, directly after the V.
     */
    public static String aboutAppName;
    public static String creditsText;

    // ── Training Strategies Menu ─────────────────────────────────────────

    public static String trainingTagline;
    /**
     * trainingAdviceAltText is assigned the same sentence in most loaders, but the two fields are
     * set separately. Editing one never updates the other, and in the Spanish loader their wording
     * already differs by one word.
     */
    public static String trainingAdvice;

    // ── Success / Finish Screen ──────────────────────────────────────────

    public static String pressAnyKeyPrompt;
    /**
     * A complete sentence shown as is; it takes no runtime value. The success-screen group also
     * includes pressAnyKeyPrompt, which is generic and shared wording rather than tied to this
     * message.
     */
    public static String mitSuccessText;
    /**
     * In every loader this line begins with the speaker's name followed by a colon. A caller can
     * show it as a single dialogue line without adding a speaker tag.
     */
    public static String guardDialogText;
    /**
     * Paired with guardDialogText in each loader. Both fields are fixed sentences with no
     * placeholder, so their order on screen is decided outside this class.
     */
    public static String guardWarningText;

    // ── Count Entry Help ─────────────────────────────────────────────────

    public static String countEntryHelpText;

    // ── Menu ─────────────────────────────────────────────────────────────

    public static String menuLabel;
    /**
     * Several fields hold the menu word: menuLabel, menuButtonLabel, menuNavLabel and
     * menuSoftkeyLabel. Each loader writes them separately, and the German loader gives them
     * different capitalisation. Changing the word for one language means touching all four
     * assignments.
     */
    public static String helpButtonLabel;
    /**
     * Third of the sound captions: soundLabel heads the option screen, this field labels a button,
     * and soundNavLabel labels navigation. All three are reassigned on every successful load.
     */
    public static String soundButtonLabel;

    // ── Menu Screen ──────────────────────────────────────────────────────

    public static String mainMenuTitle;
    /**
     * Differs from exitGameLabel, the main-menu entry, and from exitButtonLabel, the button word.
     * In some languages all three hold the same text, but they remain three separate fields.
     */
    public static String exitGameTitle;

    // ── Training : Select Strategy ───────────────────────────────────────

    public static String selectStrategyTitle;
    /**
     * The text refers to a strategy shown above it, so it reads correctly only when placed below
     * the strategy details. It also tells the player to start from zero, which matches
     * practiceModeText.
     */
    public static String strategyInstructionText;

    // ── Training : Image Label Texts ─────────────────────────────────────

    public static String practiceHighLowTitle;
    /**
     * The training-screen names for the strategies, each paired by position with a casino-screen
     * label: high-low, knock-out, then the two optimum variants. Several languages abbreviate
     * these more than the casino labels, so check the widths when editing.
     */
    public static String practiceKnockOutTitle;
    public static String practiceHighOptimum1Title;
    public static String practiceHighOptimum2Title;

    // ── Training : Count Menu ────────────────────────────────────────────

    public static String cardsToCountLabel;
    /**
     * This label and speedLabel end in a colon with no trailing space in every loader, unlike
     * alarmLevelLabel. Appending 8 directly gives "Cards to Count:8", so a caller that wants a gap
     * must add it.
     */
    public static String speedLabel;
    /**
     * Every loader sets this to "/". It exists only to join two numbers: "3" + slashSeparator +
     * "5" gives "3/5".
     */
    public static String slashSeparator;

    // ── Training : Entry (what is the count?) ────────────────────────────

    public static String countQuestionTitle;

    // ── Training : Success Screen ────────────────────────────────────────

    public static String correctFeedback;
    /**
     * Shown instead of correctFeedback; the two are alternatives, not a sequence.
     * correctAnswerPrefix follows a wrong answer to show the expected value.
     */
    public static String wrongFeedback;
    /**
     * In English it ends with a space, so appending 4 gives "CORRECT ANSWER is 4". Before
     * appending a number, check whether the given language's value ends in a space.
     */
    public static String correctAnswerPrefix;

    // ── Training : Level Selection / Promotion ───────────────────────────

    public static String expertLevelLabel;
    /**
     * Each label includes its own padding: a title, a colon, then six spaces, then the level name.
     * The gap is part of the text, so the level name shifts with the width of the title in each
     * language.
     */
    public static String professionalLevelLabel;
    public static String intermediateLevelLabel;
    public static String noviceLevelLabel;
    public static String beginnerLevelLabel;

    /**
     * Each promotion message is split into Part1 and Part2 so it fits on two lines. The
     * requirements are written into the text: 8 cards at speed 2, then 12 at 3, 16 at 4 and 20 at
     * 5, rising by four cards and one speed step per level. Changing a requirement means editing
     * both parts in all six loaders.
     */
    public static String promotionNovicePart1;
    public static String promotionNovicePart2;
    public static String promotionIntermediatePart1;
    public static String promotionIntermediatePart2;
    public static String promotionProfessionalPart1;
    public static String promotionProfessionalPart2;
    public static String promotionExpertPart1;
    public static String promotionExpertPart2;
    /**
     * Used in place of a promotion pair once there is no higher level to name. It is a single
     * string, not split into two parts like the promotion messages.
     */
    public static String maxLevelReachedText;

    // ── Playing Screen ───────────────────────────────────────────────────

    public static String coinLabel;
    /**
     * A caption for a money amount; like cardsToCountLabel, its values end in a colon with no
     * trailing space.
     */
    public static String betOpenLabel;
    /**
     * Wraps a number together with betCloseLabel. In English, "(Bet $" + 50 + ")" gives "(Bet
     * $50)". Every loader keeps the dollar sign inside this opening string, and every loader sets
     * betCloseLabel to ")".
     */
    public static String betCloseLabel;
    public static String deckLabel;
    /**
     * Every loader sets this to "/52", so the full deck size is part of the text. deckLabel + 30 +
     * deckSizeText gives "Deck:30/52" in English.
     */
    public static String deckSizeText;

    /**
     * One of three tier labels that match the count tiers described in showTimeText: hot, okay and
     * cold. They are stored apart so each tier's wording can be localised on its own.
     */
    public static String hotBetLabel;
    public static String okayBetLabel;
    public static String coldStandLabel;

    /**
     * Labels for the two blackjack actions. The German loader keeps the English words here.
     */
    public static String hitLabel;
    public static String standLabel;

    // ── Playing Menu ─────────────────────────────────────────────────────

    public static String menuButtonLabel;
    /**
     * Entries of the in-game menu; they match the actions that showTimeText says are available at
     * any time during play.
     */
    public static String changeCasinoLabel;
    public static String changeTableLabel;
    public static String cardCountModeLabel;
    public static String blackJackModeLabel;
    /**
     * Distinct from exitGameLabel and exitButtonLabel. It names leaving a casino rather than
     * quitting the game.
     */
    public static String leaveCasinoLabel;

    // ── Softkey / Navigation Labels ──────────────────────────────────────

    public static String pageOneOfTwoLabel;
    /**
     * Every loader sets this to "1/2" and pageTwoOfTwoLabel to "2/2". These two fields are text
     * only and hold no page counter.
     */
    public static String menuNavLabel;
    public static String helpNavLabel;
    public static String soundNavLabel;
    /**
     * Navigation version of mainMenuTitle. Its text matches mainMenuTitle in most loaders but is
     * assigned on its own line.
     */
    public static String mainMenuNavLabel;
    public static String pageTwoOfTwoLabel;

    // ── Training Advice (second copy) ────────────────────────────────────

    public static String trainingAdviceAltText;

    // ── Button Labels ────────────────────────────────────────────────────

    public static String selectButtonLabel;
    /**
     * Button words are kept short, and several loaders abbreviate them with a trailing full stop.
     * The space a button has for its text is set outside this class, so longer translations should
     * be tested on screen.
     */
    public static String nextButtonLabel;
    public static String skipButtonLabel;
    public static String backButtonLabel;
    public static String enterButtonLabel;
    public static String exitButtonLabel;

    /**
     * Answer labels for confirmExitPrompt and soundPromptText. Each loader translates yes and no
     * as a pair.
     */
    public static String yesButtonLabel;
    public static String noButtonLabel;
    /**
     * Clears the count being entered on the training entry screen. It is assigned in each loader
     * next to submitButtonLabel's group.
     */
    public static String clearButtonLabel;
    public static String playButtonLabel;
    public static String menuSoftkeyLabel;
    public static String continueButtonLabel;
    /**
     * One of a pair with hideCheatsLabel. Because both strings always exist after loading, a
     * toggle can switch between the fields without loading anything again.
     */
    public static String showCheatsLabel;
    public static String hideCheatsLabel;
    public static String submitButtonLabel;
    public static String tryAgainButtonLabel;
    /**
     * A question answered with yesButtonLabel or noButtonLabel. It needs a loaded language like
     * every other field without an initializer, so a sound prompt shown at start-up depends on
     * loadLanguage running first.
     */
    public static String soundPromptText;
    public static String getItButtonLabel;

    // ── Trial ────────────────────────────────────────────────────────────

    public static String trialOverTitle;
    /**
     * Trial-mode strings. They are loaded with the rest of the language, so the trial screens
     * switch language along with everything else.
     */
    public static String trialOverText;
    public static String getGameButtonLabel;
    public static String startTrialLabel;
    public static String freeTrialLabel;
    /**
     * Holds only the words, with no number. A caller must add the count and a space; word order
     * around the number differs between languages.
     */
    public static String secondsRemainingLabel;

    /**
     * Character grid; rows are separated by newlines.
     */
    public static String characterMapTable = "0123456\n 789ABCD\n EFGHIJK\n LMNOPQR\n STUVWXY\n Zabcdef\n ghijklm\n nopqrst\n uvwxyz.\n ,?!%/_\n $:-\'+()\n *#&©@ÀÁ\n ÂÃÄÇÈÉÊ\n ËÌÍÎÏÒÓ\n ÔÕÖÙÚÛÜ\n Ñàáâãäç\n èéêëìíî\n ïòóôõöù\n úûüñ¿¡ß";

    // ── Language Display Names ───────────────────────────────────────────

    public static String languageEnglishName    = "English";
    /**
     * The loaders never reassign these names, so each stays in its own language: a player reading
     * French still sees "English" and "Deutsch". Their order of declaration is not the index order
     * that loadLanguage uses.
     */
    public static String languageFrenchName     = "Français";
    public static String languageSpanishName    = "Español";
    public static String languagePortugueseName = "Português";
    public static String languageItalianName    = "Italiano";
    public static String languageGermanName     = "Deutsch";

    // ═════════════════════════════════════════════════════════════════════
    //  LANGUAGE LOADING
    // ═════════════════════════════════════════════════════════════════════

    /**
     * Loads the string set for the specified language index.
     *
     * @param language 0 English, 1 Spanish, 2 Italian, 3 French,
     *                 4 Portuguese, 5 German; other values leave the strings unchanged
     */
    public static void loadLanguage(int language) {
        // Maps a numeric index to one loader. The index order is English, Spanish, Italian,
        // French, Portuguese, German, which differs from the order of the language name fields
        // above. For example, index 1 loads Spanish, even though languageSpanishName is the third
        // name declared.
        switch (language) {
            // Index 0 loads English. This is also the only loader that gives unknownText the same
            // value as its initializer.
            case 0:  loadEnglish();    break;
            case 1:  loadSpanish();    break;
            case 2:  loadItalian();    break;
            case 3:  loadFrench();     break;
            case 4:  loadPortuguese(); break;
            case 5:  loadGerman();     break;
            // Any index outside 0 to 5 falls through here and changes nothing. The strings from
            // the previous successful load remain, or stay null if none has run yet. Out-of-range
            // input does not throw.
            default: break;
        }
    }

    // ── English ──────────────────────────────────────────────────────────

    private static void loadEnglish() {
        // Loading Screen
        tipText         = "In Black Jack, there are card counting strategies that allow you to determine when you have a probability advantage so you can win against the dealer.";
        // The loaders assign fields one at a time. A reader running during a load on another
        // thread can see some strings in the new language and some in the old. The order of the
        // assignments has no other effect, because each one stands alone.
        quoteText       = "They say, in Vegas, you can become anyone you want. If you know how to win, and you don't get caught...";

        // Main Menu
        classRoomLabel  = "Class Room";
        showTimeLabel   = "Show Time";
        blackListLabel  = "Black List";
        gameOptionLabel = "Game Option";
        helpLabel       = "Help";
        aboutLabel      = "About";
        exitGameLabel   = "Exit Game";
        confirmExitPrompt     = "Are you sure?";
        // Translated in each loader. A wording change here touches only this field, since nothing
        // else in the class is built from it.
        moreGamesLabel  = "More Acme Games";

        // Select Casino Screen
        selectCasinoTitle = "SELECT CASINO";
        alarmLevelLabel   = "Alarm Level : ";
        alarmWarningText  = "Don't stay in the same casino for too long.";

        highLowLabel        = "HIGH-LOW";
        knockOutLabel       = "KNOCK OUT";
        highOptimum1Label   = "HIGH OPTIMUM1";
        highOptimum2Label   = "HIGH OPTIMUM2";

        chooseTableTitle    = "CHOOSE TABLE";
        playerTableTitle    = "PLAYER TABLE";
        blacklistTitle      = "BLACKLIST";
        // A long single sentence with two full stops used as an ellipsis. Strings are shown
        // exactly as written here; this class does no wrapping or trimming.
        bannedMessage       = "Congratulations, you've just been banned from this casino.. that is, until you get yourself another identity and try again...";

        // Game Option Screen
        unknownText      = "Unknown";
        gameOptionTitle  = "( GAME OPTION )";
        controlLabel     = "CONTROL";
        soundLabel       = "SOUND";
        leftHandLabel    = "Left Hand";
        rightHandLabel   = "Right Hand";
        languageLabel    = "LANGUAGE";

        // Help Screen
        helpTitle      = "HELP";
        introductionTitle  = "INTRODUCTION";
        // Built from three literals joined with +. The compiler merges them into one constant, so
        // splitting the source across lines adds no spaces; the space at the end of each piece is
        // what keeps the words apart.
        introductionText   = "First, practice counting cards in the TwentyOne Class Room. Once you've got the hang of " +
                "it, it's Show Time, where you can try your hand at card counting in virtual casinos. Play smart and " +
                "win big, but be careful not to get caught!";
        controlTitle       = "CONTROL";
        // Blocks follow the pattern "Action:\n key / key\n \n ". Keep that pattern when adding an
        // entry so the blank lines between entries stay the same. The key numbers are display text
        // only and do not set which keys the game responds to.
        controlsHelpText   = "Move Left:\n left arrow / number 4\n \n " +
                "Move Right:\n right arrow / number 6\n \n " +
                "Move Up:\n up arrow / number 2\n \n " +
                "Move Down:\n down arrow / number 8\n \n " +
                "Confirm:\n select key / number 5\n \n  " +
                "Refer to the individual game mode instructions for controls.";

        // Class Room Screen
        classRoomTitle   = "CLASS ROOM";
        // Describes the counting rule in words: start from zero and add or subtract each card's
        // value. No card values are stored in this class, so this text must be kept consistent
        // with the counting logic by hand.
        practiceModeText = "This is the practice mode where you learn to count cards. Select the strategy you want " +
                "to practice with. The basic counting technique is the same for each strategy. The only difference " +
                "is the value each strategy assigns to each card. Starting from a count of zero, add or subtract " +
                "the value of the cards you see. Use the arrows or keypad to enter your count. " +
                "Press Submit when you are ready. Use the * to toggle +/-.";

        // Show Time Screen
        showTimeTitle = "SHOW TIME";
        // The thresholds in this sentence (four, two, below zero) are written out as words, not
        // numbers. A tool that searches the strings for digits would miss them.
        showTimeText  = "If you're ready for the casinos, it's Show Time. First, select a casino and a table. Remember " +
                "your Class Room training and start your count at zero. The trick to being successful in Show Time is " +
                "knowing when and how much to bet. When the count reaches four, the deck is hot and it's safe to make " +
                "big bets. When the count is two, you have an okay chance of winning and should bet carefully. When the " +
                "count is below zero, you have a risky bet. You can change the casino, table or game mode at anytime you " +
                "want in game play.";

        // About Screen
        aboutTitle   = "ABOUT";
        aboutAppName = "TwentyOne\n V";
        // Begins with "\n \n " for blank lines before the first line of credits. Inside the text,
        // each line break is followed by a space, the same convention as controlsHelpText.
        creditsText  = "\n \n TwentyOne, the mobile game © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. All rights reserved.\n \n Developed by \n Example Game Studio\n \n Produced by Example Media Group\n \n Support Email: support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Train yourself to count cards in Black Jack, so you can win big in Vegas";
        trainingAdvice  = "Use what you have learnt from training. The higher your count, the better chance you have of winning.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Press any key to continue...";
        // A fixed sentence; the amount of money is not passed in. guardDialogText and
        // guardWarningText are the next two fields on the success screen.
        mitSuccessText    = "Congratulations! You made more than enough to go to M.I.T.!";
        guardDialogText   = "Guard: Oh, you go to M.I.T.! Tell me, how is Professor Rosa doing?";
        guardWarningText  = "Forget the money, the guards are coming! Let's worry about getting outta here instead of getting caught!";

        // Count Entry Help
        countEntryHelpText = "Use the arrows or keypad to enter your count. Press Submit when you are ready. Use the * to toggle +/-";

        // Menu
        menuLabel       = "MENU";
        helpButtonLabel = "HELP";
        soundButtonLabel = "SOUND";

        // Menu Screen
        mainMenuTitle = "MAIN MENU";
        exitGameTitle = "EXIT GAME";

        // Training : Select Strategy
        selectStrategyTitle     = "SELECT STRATEGY";
        strategyInstructionText = "Starting from zero, follow the above strategy to calculate the count as each card is shown. In real game, the higher your count, the better chance you have of winning.";

        // Training : Image Label Texts
        practiceHighLowTitle      = "PRACTICE HI-LO";
        practiceKnockOutTitle     = "PRACTICE K-O";
        practiceHighOptimum1Title = "PRACTICE HI-OPT1";
        practiceHighOptimum2Title = "PRACTICE HI-OPT2";

        // Training : Count Menu
        cardsToCountLabel = "Cards to Count:";
        speedLabel        = "Speed:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "WHAT IS THE COUNT?";

        // Training : Success Screen
        correctFeedback     = "CORRECT!";
        wrongFeedback       = "WRONG!";
        correctAnswerPrefix = "CORRECT ANSWER is ";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Current Level:      Expert";
        // The six spaces after the colon are part of the value. In English, removing them would
        // join the level name directly to "Current Level:".
        professionalLevelLabel = "Current Level:      Professional";
        intermediateLevelLabel = "Current Level:      Intermediate";
        noviceLevelLabel       = "Current Level:      Novice";
        beginnerLevelLabel     = "Current Level:      Beginner";

        // Part1 ends mid-sentence with no trailing space and Part2 starts with the rest. The split
        // is meant for two separate lines, and joining them into one line would need a space
        // added.
        promotionNovicePart1        = "Count 8 cards at speed 2 to";
        promotionNovicePart2        = "become a Novice.";
        promotionIntermediatePart1  = "Count 12 cards at speed 3 to";
        promotionIntermediatePart2  = "become a Intermediate.";
        promotionProfessionalPart1  = "Count 16 cards at speed 4 to";
        promotionProfessionalPart2  = "become a Professional.";
        promotionExpertPart1        = "Count 20 cards at speed 5 to";
        promotionExpertPart2        = "become a Expert.";
        maxLevelReachedText         = "Maximum Level have been reached";

        // Playing Screen
        coinLabel      = "Coin:";
        // Part of the bet bracket used with betCloseLabel. Keep the dollar sign inside this string
        // when translating, as every loader does, so the amount can be appended with no currency
        // symbol of its own.
        betOpenLabel   = "(Bet $";
        betCloseLabel  = ")";
        deckLabel      = "Deck:";
        // deckSizeText is the same "/52" in every loader. It is reassigned anyway on each load,
        // along with its neighbours.
        deckSizeText   = "/52";

        // The three tier labels here name the tiers described in showTimeText: hot, okay and the
        // cold or risky case.
        hotBetLabel    = "HOT BET";
        okayBetLabel   = "OKAY BET";
        coldStandLabel = "COLD STAND";

        hitLabel       = "HIT";
        standLabel     = "STAND";

        // Playing Menu
        menuButtonLabel    = "MENU";
        changeCasinoLabel  = "Change Casino";
        changeTableLabel   = "Change Table";
        cardCountModeLabel = "Card Count Mode";
        blackJackModeLabel = "Black Jack Mode";
        leaveCasinoLabel   = "Leave Casino";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        menuNavLabel      = "MENU";
        helpNavLabel      = "HELP";
        soundNavLabel     = "SOUND";
        mainMenuNavLabel  = "MAIN MENU";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Use what you have learnt from training. The higher your count, the better chance you have of winning.";

        // Button Labels
        selectButtonLabel   = "SELECT";
        nextButtonLabel     = "NEXT";
        skipButtonLabel     = "SKIP";
        backButtonLabel     = "BACK";
        enterButtonLabel    = "ENTER";
        exitButtonLabel     = "EXIT";
        yesButtonLabel      = "YES";
        noButtonLabel       = "NO";
        clearButtonLabel    = "CLEAR";
        playButtonLabel     = "PLAY";
        menuSoftkeyLabel    = "MENU";
        continueButtonLabel = "CONTINUE";
        showCheatsLabel     = "SHOW CHEATS";
        hideCheatsLabel     = "HIDE CHEATS";
        submitButtonLabel   = "SUBMIT";
        tryAgainButtonLabel = "TRY AGAIN";
        // A question that yesButtonLabel and noButtonLabel answer. It is phrased to fit on one
        // line.
        soundPromptText     = "Do you want sound?";
        getItButtonLabel    = "GET IT";

        // Trial
        trialOverTitle         = "Trial Over";
        // The trial block is the last group each loader sets. Adding a new field means adding an
        // assignment to all six loaders; a loader that skips it leaves the value from the previous
        // language, or null.
        trialOverText          = "You have reached the end of the demo.";
        getGameButtonLabel     = "Get The Game!";
        startTrialLabel        = "Start Trial";
        freeTrialLabel         = "Free Trial";
        // Holds only words with no number. The number of seconds and its spacing are added outside
        // this class.
        secondsRemainingLabel  = "seconds remaining";
    }

    // ── French ───────────────────────────────────────────────────────────

    private static void loadFrench() {
        // Loading Screen
        tipText         = "Au Black Jack, il y a des stratégies de comptage des cartes qui vous permettent de savoir lorsque vous avez la meilleure probabilité pour pouvoir gagner contre la banque.";
        // The French loader writes most apostrophes as \'. Inside a double-quoted Java string this
        // escape gives a plain apostrophe, so \' and ' produce the same text.
        quoteText       = "À Vegas, on dit que l'on peut devenir qui l'on veut. Si vous savez comment gagner, sans vous faire attraper...";

        // Main Menu
        classRoomLabel  = "Salle de classe";
        showTimeLabel   = "Faites vos jeux";
        blackListLabel  = "Liste noire";
        gameOptionLabel = "Option de jeu";
        helpLabel       = "Aide";
        // The French about-screen entry uses a word different from the about-screen title that
        // this loader sets later. The two fields are not linked.
        aboutLabel      = "Légal";
        exitGameLabel   = "Quitter le jeu";
        confirmExitPrompt     = "Etes-vous sûr?";
        moreGamesLabel  = "Plus De Jeux";

        // Select Casino Screen
        selectCasinoTitle = "SÉLECTIONNER CASINO";
        alarmLevelLabel   = "Niveau d'alarme : ";
        alarmWarningText  = "Ne restez pas trop longtemps dans le même casino.";

        highLowLabel        = "HI-LO";
        knockOutLabel       = "K-O";
        // Drops the high-low prefix that the English label has but keeps the variant digit, so
        // both optimum labels stay distinct.
        highOptimum1Label   = "OPTIMALE1";
        highOptimum2Label   = "OPTIMALE2";

        chooseTableTitle    = "CHOISIR TABLE";
        playerTableTitle    = " TABLE JOUEUR";
        blacklistTitle      = "Liste noire";
        bannedMessage       = "Félicitations, vous venez d'être banni de ce casino... enfin, jusqu'à ce que vous ayez trouvé une autre identité et réessayé...";

        // Game Option Screen
        gameOptionTitle  = "( OPTION DE JEU )";
        controlLabel     = "COMMANDE";
        soundLabel       = "SON";
        unknownText      = "Inconnu";
        leftHandLabel    = "Main gauche";
        rightHandLabel   = "Main droite";
        languageLabel    = "LANGUE";

        // Help Screen
        helpTitle      = "AIDE";
        introductionTitle  = "INTRODUCTION";
        introductionText   = "D'abord, entraînez-vous à compter les cartes dans la Salle de Classe Vingt-et-Un. Une fois que vous avez bien compris, faites vos jeux ! Et faites vous la main dans des casinos virtuels. Jouez malin et gagnez gros, mais faites attention à ne pas vous faire attraper !";
        controlTitle       = "COMMANDE";
        controlsHelpText   = "Déplacer vers gauche : \n flèche gauche / touche 4\n \n " +
                "Déplacer vers droite : \n flèche droite / touche 6\n \n " +
                "Déplacer vers haut :\n flèche haut / touche 2\n \n " +
                "Déplacer vers bas:\n flèche bas / touche 8\n \n " +
                "Valider :\n sélectionner touche / touche 5\n \n  " +
                "Consultez le mode d\'emploi du mode joueur seul pour en savoir plus sur les commandes.";

        // Class Room Screen
        classRoomTitle   = "Salle de classe";
        practiceModeText = "Vous êtes ici dans le mode entraînement où vous pouvez apprendre à compter les cartes. Sélectionnez la stratégie avec laquelle vous souhaitez vous entraîner. La technique de comptage de base est la même pour chaque stratégie. La seule différence est la valeur que chaque stratégie attribue à chaque carte. En commençant par 0, ajoutez ou soustrayez la valeur des cartes que vous voyez. Utilisez les flèches ou le clavier pour entrer votre compte. Appuyez sur Envoyer lorsque vous êtes prêt. Utilisez la touche * pour choisir +/-.";

        // Show Time Screen
        showTimeTitle = "Faites vos jeux";
        // A single literal rather than a + chain, which makes no difference at run time. It uses
        // \' escapes for its apostrophes.
        showTimeText  = "Si vous êtes prêt pour les casinos, c\'est l\'heure de jouer. D\'abord, sélectionnez un casino et une table. Souvenez-vous de votre entraînement dans la Salle de Classe et commencez votre compte à zéro. Pour réussir le début, il faut savoir quand et combien miser. Lorsque le compte atteint quatre, vous pouvez miser gros. Lorsqu\'il est à deux, votre chance de gagner est assez bonne mais il faut miser prudemment. Lorsque le compte est en-dessous de zéro, la mise est risquée. Vous pouvez changer de casino, de table ou de mode de jeu à tout moment durant une partie.";

        // About Screen
        aboutTitle   = "INFOS";
        aboutAppName = "Vingt-et-Un\n V";
        // Same layout as the English credits: two leading line breaks, and a space after each
        // break.
        creditsText  = "\n \n Vingt-et-Un, le jeu pour mobile © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. Tous droits réservés.\n \n Développé par \n Example Game Studio\n \n Produit par Example Media Group\n \n E-mail pour Assistance : support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Entraînez-vous à compter les cartes au Black Jack pour gagner gros à Vegas.";
        trainingAdvice  = "Mettez en pratique ce que vous avez appris à l\'entraînement. Plus votre compte est élevé, plus vous avez de chances de gagner.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Appuyez sur n\'importe quelle touche pour continuer.";
        mitSuccessText    = "Félicitations ! Vous en avez gagné bien plus qu\'assez pour rejoindre l\'équipe du MIT !";
        guardDialogText   = "Gardien : Oh, vous allez au MIT ! Dites-moi, comment va le Professeur Rosa?";
        guardWarningText  = "Oubliez l\'argent, les gardiens arrivent ! Essayons de sortir d\'ici avant de nous faire attraper!";

        // Count Entry Help
        countEntryHelpText = "Utilisez les flèches ou le clavier pour entrer votre compte. Appuyez sur Envoyer lorsque vous êtes prêt. Utilisez la touche * pour choisir +/-.";

        // Menu
        menuLabel       = "MENU";
        helpButtonLabel = "AIDE";
        soundButtonLabel = "SON";

        // Menu Screen
        mainMenuTitle = "MENU PRINCIPAL";
        exitGameTitle = "QUITTER";

        // Training : Select Strategy
        selectStrategyTitle     = "SÉLECTIONNER STRATÉGIE.";
        strategyInstructionText = "En commençant par zéro, suivez la stratégie ci-dessus pour calculer le compte à mesure que les cartes s\'affichent. Dans le vrai jeu, plus votre compte est élevé plus vous avez de chances de gagner.";

        // Training : Image Label Texts
        practiceHighLowTitle      = "ENTRAÎNEMENT HI-LO";
        practiceKnockOutTitle     = "ENTRAÎNEMENT K-O";
        practiceHighOptimum1Title = "ENTRAÎNEMENT OPT.1";
        practiceHighOptimum2Title = "ENTRAÎNEMENT OPT.2";

        // Training : Count Menu
        cardsToCountLabel = "Cartes à compter:";
        speedLabel        = "Vitesse:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "QUEL EST LE COMPTE?";

        // Training : Success Screen
        correctFeedback     = "CORRECT!";
        wrongFeedback       = "FAUX!";
        // Check whether the value ends in a space before appending the correct answer, because a
        // number is joined to it directly.
        correctAnswerPrefix = "La BONNE RÉPONSE est";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Niveau actuel :      Expert";
        professionalLevelLabel = "Niveau actuel :      Professionnel";
        intermediateLevelLabel = "Niveau actuel :      Intermédiaire";
        noviceLevelLabel       = "Niveau actuel :      Novice";
        beginnerLevelLabel     = "Niveau actuel :      Débutant";

        // The numbers 8/2, 12/3, 16/4 and 20/5 match the English promotion requirements and are
        // written into the text.
        promotionNovicePart1        = "Comptez 8 cartes à vitesse 2";
        promotionNovicePart2        = "pour atteindre le niveau Novice.";
        promotionIntermediatePart1  = "Comptez 12 cartes à vitesse 3";
        promotionIntermediatePart2  = "pour atteindre le niveau Intermédiaire.";
        promotionProfessionalPart1  = "Comptez 16 cartes à vitesse 4";
        promotionProfessionalPart2  = "pour atteindre le niveau Professionnel.";
        promotionExpertPart1        = "Comptez 20 cartes à vitesse 5";
        promotionExpertPart2        = "pour atteindre le niveau Expert.";
        maxLevelReachedText         = "Le niveau Maximum a été atteint.";

        // Playing Screen
        coinLabel      = "Pièce:";
        betOpenLabel   = "(Mise $";
        betCloseLabel  = ")";
        deckLabel      = "Jeu:";
        deckSizeText   = "/52";

        hotBetLabel    = "GROSSE MISE";
        okayBetLabel   = "MISE PRUDENTE";
        coldStandLabel = "MISE RISQUÉE";

        hitLabel       = "TIRER";
        // A \' escape inside a label. It gives the same apostrophe as a plain ' in a double-quoted
        // string.
        standLabel     = "S\'ARRÊTER";

        // Playing Menu
        menuButtonLabel    = "MENU";
        changeCasinoLabel  = "Changer de Casino";
        changeTableLabel   = "Changer de Table";
        cardCountModeLabel = "Mode de comptage des cartes";
        blackJackModeLabel = "Mode Black Jack";
        leaveCasinoLabel   = "Quitter le Casino";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        menuNavLabel      = "MENU";
        helpNavLabel      = "AIDE";
        soundNavLabel     = "SON";
        mainMenuNavLabel  = "MENU PRINCIPAL";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Mettez en pratique ce que vous avez appris à l\'entraînement. Plus votre compte est élevé, plus vous avez de chances de gagner.";

        // Button Labels
        selectButtonLabel   = "CHOIS.";
        nextButtonLabel     = "SUIVANT";
        skipButtonLabel     = "PASSER";
        backButtonLabel     = "RETOUR";
        enterButtonLabel    = "ENTRER";
        exitButtonLabel     = "QUITTER";
        yesButtonLabel      = "OUI";
        noButtonLabel       = "NON";
        clearButtonLabel    = "FINI";
        playButtonLabel     = "JOUER";
        menuSoftkeyLabel    = "MENU";
        continueButtonLabel = "CONTINUE";
        showCheatsLabel     = "MONTRER CHEATS";
        hideCheatsLabel     = "CACHER CHEATS";
        submitButtonLabel   = "ENVOYER";
        tryAgainButtonLabel = "RÉESSAYER";
        soundPromptText     = "Activer son?";
        getItButtonLabel    = "ACHETER";

        // Trial
        trialOverTitle         = "Démo terminée";
        trialOverText          = "Vous avez atteint la fin de la démo.";
        getGameButtonLabel     = "Obtenir le jeu!";
        startTrialLabel        = "Début Démo";
        freeTrialLabel         = "Démo Gratuite";
        // Like the English value, it holds only words and takes a number from outside.
        secondsRemainingLabel  = "seconde restante";
    }

    // ── Spanish ──────────────────────────────────────────────────────────

    private static void loadSpanish() {
        // Loading Screen
        tipText         = "En la Veintiuna, hay estrategias de cálculo de las cartas que te ayudarán a determinar cuándo tienes una ventaja de probabilidades para poder ganar al repartidor de cartas.";
        // The Spanish loader uses inverted question and exclamation marks, and both marks are
        // listed in the last row of characterMapTable.
        quoteText       = "Dicen que en Las Vegas puedes convertirte en quién quieras, pero sólo si sabes cómo ganar y no te pillan...";

        // Main Menu
        classRoomLabel  = "Sala de lecciones";
        showTimeLabel   = "Mostrar hora";
        blackListLabel  = "Lista negra";
        gameOptionLabel = "Opciones del juego";
        helpLabel       = "Ayuda";
        aboutLabel      = "Sobre";
        exitGameLabel   = "Dejar partida";
        // Opens with an inverted question mark and closes with a normal one. The text carries both
        // marks itself, so no code adds them.
        confirmExitPrompt     = "¿Estás seguro?";
        moreGamesLabel  = "Más juegos Acme";

        // Select Casino Screen
        selectCasinoTitle = "ELEGIR CASINO";
        alarmLevelLabel   = "Nivel de alarma: ";
        alarmWarningText  = "No te quedes en el casino demasiado tiempo.";

        highLowLabel        = "ALTO-BAJO";
        knockOutLabel       = "DERROTAR";
        highOptimum1Label   = "ÓPTIMO ALTO1";
        highOptimum2Label   = "ÓPTIMO ALTO2";

        chooseTableTitle    = "ELEGIR MESA";
        playerTableTitle    = "MESA DEL JUGADOR";
        blacklistTitle      = "LISTA NEGRA";
        bannedMessage       = "Enhorabuena, te acaban de prohibir la entrada a este casino... Bueno, hasta que consigas otra identidad y vuelvas a intentarlo...";

        // Game Option Screen
        unknownText      = "Desconocido";
        gameOptionTitle  = "(OPCIONES DEL JUEGO)";
        controlLabel     = "CONTROLES";
        soundLabel       = "SONIDO";
        leftHandLabel    = "Zurdo";
        rightHandLabel   = "Diestro";
        languageLabel    = "IDIOMA";

        // Help Screen
        helpTitle      = "AYUDA";
        introductionTitle  = "INTRODUCCIÓN";
        introductionText   = "Lo primero de todo es practicar el recuento de cartas en la Sala de lecciones de la Veintiuna. Una vez que le hayas pillado el tranquillo, es la Hora del espectáculo y podrás probar en casinos virtuales qué tal se te da contar las cartas. ¡Juega con inteligencia, gana mucho y consigue que no te pillen!";
        controlTitle       = "CONTROLES";
        controlsHelpText   = "Mover a la izquierda:\n flecha izquierda / número 4\n \n " +
                "Mover a la derecha:\n flecha derecha / número 6\n \n " +
                "Mover arriba:\n flecha arriba / número 2\n \n " +
                "Mover abajo:\n flecha abajo / número 8\n \n " +
                "Confirmar:\n Tecla de selección / número 5\n \n  " +
                "Véase las instrucciones del juego individual para obtener más instrucciones sobre los controles.";

        // Class Room Screen
        classRoomTitle   = "SALA DE CLASE";
        // Names the submit action with the same word as submitButtonLabel in this loader,
        // INTRODUCIR. Keep the two in step.
        practiceModeText = "Éste es el modo de práctica en el que aprenderás a contar cartas. Selecciona la estrategia que quieres practicar. La técnica básica para contar es la misma para cada estrategia. La única diferencia es el valor que la estrategia asigna a cada carta. Empezando desde cero, añade o resta el valor de las cartas que ves. Usa las flechas o el teclado para introducir tu cuenta. Pulsa Introducir cuando estés preparado/a. Usa el * para alternar + y -.";

        // Show Time Screen
        showTimeTitle = "MOSTRAR TEMNE";
        // The long explanation of betting tiers, with the thresholds written as words (cuatro,
        // dos, cero), the same as in the other loaders.
        showTimeText  = "Si estás listo para ir al casino, es la Hora del espectáculo. Primero, elige un casino y una mesa. Recuerda el entrenamiento de la Sala de lecciones y empieza a contar desde cero. El truco para triunfar en la Hora del espectáculo es saber cuándo apostar y por cuánto hacerlo. Cuando la cuenta llegue a cuatro, el taco está a punto de caramelo y se pueden hacer apuestas grandes con seguridad. Si la cuenta es dos, la posibilidad de ganar es normal y deberías apostar con cuidado. Si la cuenta alcanza un número menor a cero, las apuestas son arriesgadas. Puedes cambiar de casino, de mesa o de modo de juego en cualquier momento durante el juego.";

        // About Screen
        aboutTitle   = "SOBRE";
        aboutAppName = "La Veintiuna\n V";
        creditsText  = "\n \n La Veintiuna, el videojuego © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. Todos los derechos reservados.\n \n Desarrollado por \n Example Game Studio\n \n Producido por Example Media Group\n \n Correo de servicio al cliente: support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Entrénate en el recuento de cartas en la Veintiuna para que puedas mucho dinero en Las Vegas.";
        trainingAdvice  = "Usa lo que has aprendido en el entrenamiento. Cuanto mayor sea la cifra, más oportunidades tendrás de ganar.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Pulsa cualquier tecla para continuar...";
        mitSuccessText    = "¡Enhorabuena! ¡Has hecho más que suficiente para conseguir una plaza en el Instituto de Tecnología de Massachusetts!";
        guardDialogText   = "Guardia: Ah, ¡vas al Instituto de Tecnología de Massachusetts! Dime, ¿qué tal está la Profesora Rosa?";
        guardWarningText  = "Olvídate del dinero, ¡vienen los guardias! ¡Preocupémonos sobre cómo salir de aquí en vez de que nos pillen!";

        // Count Entry Help
        countEntryHelpText = "Usa las flechas o el teclado para introducir la cifra del recuento. Pulsa Introducir cuando estés preparado/a. Usa * para alternar + y -.";

        // Menu
        menuLabel       = "MENÚ";
        helpButtonLabel = "AYUDA";
        soundButtonLabel = "SONIDO";

        // Menu Screen
        mainMenuTitle = "MENÚ PRINCIPAL";
        exitGameTitle = "SALIR JUEGO";

        // Training : Select Strategy
        selectStrategyTitle     = "ELEGIR ESTRATEGIA";
        strategyInstructionText = "Empezando desde cero, sigue la estrategia de arriba para calcular la cantidad a medida que muestran cada carta. En el juego real, cuanto mayor es el recuento, más oportunidades tienes de ganar.";

        // Training : Image Label Texts
        practiceHighLowTitle      = "PRÁCTICA HI-LO";
        practiceKnockOutTitle     = "PRÁCTICA DERROTA";
        practiceHighOptimum1Title = "PRÁCTICA ÓPTIMA1";
        practiceHighOptimum2Title = "PRÁCTICA ÓPTIMA2";

        // Training : Count Menu
        cardsToCountLabel = "Cartas por contar:";
        speedLabel        = "Velocidad:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "¿CUÁNTO ES EL TOTAL?";

        // Training : Success Screen
        correctFeedback     = "¡CORRECTO!";
        wrongFeedback       = "¡INCORRECTO!";
        correctAnswerPrefix = "LA RESPUESTA CORRECTA es ";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Nivel actual:      Experto";
        professionalLevelLabel = "Nivel actual:      Profesional";
        intermediateLevelLabel = "Nivel actual:      Intermedio";
        noviceLevelLabel       = "Nivel actual:      Novato";
        beginnerLevelLabel     = "Nivel actual:      Principiante";

        // The counts and speeds in this text match the English promotion requirements and must
        // change together with them.
        promotionNovicePart1        = "Cuenta 8 cartas a la velocidad 2";
        promotionNovicePart2        = "para convertirte en Novato.";
        promotionIntermediatePart1  = "Cuenta 12 cartas a la velocidad 3";
        promotionIntermediatePart2  = "para llegar al nivel Intermedio.";
        promotionProfessionalPart1  = "Cuenta 16 cartas a la velocidad 4";
        promotionProfessionalPart2  = "para convertirte en Profesional.";
        promotionExpertPart1        = "Cuenta 20 cartas a la velocidad 5";
        promotionExpertPart2        = "para convertirte en Experto.";
        maxLevelReachedText         = "Has alcanzado el nivel máximo.";

        // Playing Screen
        coinLabel      = "Moneda:";
        betOpenLabel   = "(Apuesta $";
        betCloseLabel  = ")";
        deckLabel      = "Taco:";
        deckSizeText   = "/52";

        hotBetLabel    = "APUESTA GRANDE";
        okayBetLabel   = "APUESTA NORMAL";
        coldStandLabel = "SIN APUESTA";

        // Labels for the blackjack actions in this language. They are assigned right after the
        // three tier labels.
        hitLabel       = "ACIERTO";
        standLabel     = "PARADA";

        // Playing Menu
        menuButtonLabel    = "MENÚ";
        changeCasinoLabel  = "Cambiar casino";
        changeTableLabel   = "Cambiar mesa";
        cardCountModeLabel = "Modo de contar cartas";
        blackJackModeLabel = "Modo la Veintiuna";
        leaveCasinoLabel   = "Abandonar Casino";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        menuNavLabel      = "MENÚ";
        helpNavLabel      = "AYUDA";
        soundNavLabel     = "SONIDO";
        mainMenuNavLabel  = "MENÚ PRINCIPAL";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Usa lo que has aprendido en el entrenamiento. Cuanto mayor sea el recuento, más oportunidades tendrás de ganar.";

        // Button Labels
        selectButtonLabel   = "ELEGIR";
        nextButtonLabel     = "SIGUIENTE";
        skipButtonLabel     = "OMITIR";
        backButtonLabel     = "ATRÁS";
        enterButtonLabel    = "ENTRAR";
        exitButtonLabel     = "SALIR";
        // Uses an accented capital I, which is one of the accented capitals listed in
        // characterMapTable.
        yesButtonLabel      = "SÍ";
        noButtonLabel       = "NO";
        clearButtonLabel    = "BORRA";
        playButtonLabel     = "JUGAR";
        menuSoftkeyLabel    = "MENÚ";
        continueButtonLabel = "CONTINUAR";
        showCheatsLabel     = "MOSTRAR TRUCOS";
        hideCheatsLabel     = "OCULTAR TRUCOS";
        submitButtonLabel   = "INTRODUCIR";
        tryAgainButtonLabel = "INTENTAR DE NUEVO";
        soundPromptText     = "¿Sonido?";
        getItButtonLabel    = "CONSÍGUELO";

        // Trial
        trialOverTitle         = "Fin De Demo";
        trialOverText          = "Has llegado al final de la demo.";
        getGameButtonLabel     = "Consigue el juego!";
        startTrialLabel        = "Iniciar Demo";
        freeTrialLabel         = "Probar gratis";
        // The Spanish trial block, set last in this loader like the trial block in every other
        // loader.
        secondsRemainingLabel  = "quedan segundos";
    }

    // ── Portuguese ───────────────────────────────────────────────────────

    private static void loadPortuguese() {
        // Loading Screen
        tipText         = "No Vinte e Um, há estratégias de contagem de cartas que te permitem perceber quando tens uma vantagem de probabilidades, para que possas ganhar ao croupier.";
        // The Portuguese loader uses letters such as the capital C with cedilla and the capital A
        // with tilde, and both appear in characterMapTable.
        quoteText       = "Dizem que em Las Vegas podes ser quem quiseres. Se souberes ganhar e não fores apanhado...";

        // Main Menu
        classRoomLabel  = "Sala de Aulas";
        showTimeLabel   = "Mostrar Tempo";
        blackListLabel  = "Lista Negra";
        gameOptionLabel = "Opções do Jogo";
        helpLabel       = "Ajuda";
        aboutLabel      = "Sobre";
        exitGameLabel   = "Sair do Jogo";
        confirmExitPrompt     = "Tens a certeza?";
        moreGamesLabel  = "Mais jogos ACME";

        // Select Casino Screen
        selectCasinoTitle = "ESCOLHE O CASINO";
        alarmLevelLabel   = "Nível de Alarme : ";
        alarmWarningText  = "Não fiques no mesmo casino durante muito tempo.";

        highLowLabel        = "ALTO-BAIXO";
        knockOutLabel       = "ELIMINAÇÃO";
        highOptimum1Label   = "ALTO ÓPTIMO1";
        highOptimum2Label   = "ALTO ÓPTIMO2";

        chooseTableTitle    = "ESCOLHE A MESA";
        playerTableTitle    = "MESA DO JOGADOR";
        blacklistTitle      = "LISTA NEGRA";
        bannedMessage       = "Parabéns, acabaste de ser banido deste casino... quero dizer, até obteres outra identidade e tentares outra vez...";

        // Game Option Screen
        unknownText      = "Desconhecido";
        gameOptionTitle  = "( OPÇÕES DO JOGO )";
        controlLabel     = "CONTROLO";
        soundLabel       = "SOM";
        leftHandLabel    = "Mão Esquerda";
        rightHandLabel   = "Mão Direita";
        languageLabel    = "IDIOMA";

        // Help Screen
        helpTitle      = "AJUDA";
        introductionTitle  = "INTRODUÇÃO";
        introductionText   = "Primeiro treina contar cartas na Sala de Aulas do Vinte e Um. Quando apanhares o jeito, tens o Show Time, onde podes tentar contar as cartas em casinos virtuais. Joga com inteligência e aposta em grande, mas tem cuidado para não seres apanhado!";
        controlTitle       = "CONTROLO";
        controlsHelpText   = "Esquerda:\n seta para a esquerda / número 4\n \n " +
                "Direita:\n seta para direita / número 6\n \n " +
                "Para Cima:\n seta para cima / número 2\n \n " +
                "Para Baixo:\n seta para baixo / número 8\n \n " +
                "Confirmar:\n tecla de selecção / número 5\n \n  " +
                "Para conheceres os controlos, consulta as instruções de cada modo de jogo.";

        // Class Room Screen
        classRoomTitle   = "CLASSE ROMA";
        // Names the submit action with the same word as submitButtonLabel in this loader, ENVIAR.
        // Keep the two in step.
        practiceModeText = "Este é o modo de treino, onde aprendes a contar cartas. Escolhe a estratégia com a qual queres praticar. A técnica básica de contagem é a mesma para cada estratégia. A única diferença é o valor que cada estratégia atribui a cada carta. Começando a contar do zero, adiciona ou subtrai o valor das cartas que vires. Usa as teclas de seta ou o teclado numérico para introduzires a tua contagem. Prime Enviar quando estiveres pronto. Usa a tecla * para alternares +/-.";

        // Show Time Screen
        showTimeTitle = "MOSTRAR TEMPO";
        showTimeText  = "Se estiveres pronto para os casinos, é Show Time. Primeiro, escolhe um casino e uma mesa. Lembra-te do teu treino na Sala de Aulas e começa a contar do zero. O truque para teres sucesso no Show Time é saberes quando e quanto apostares. Quando a contagem chegar a quatro, o baralho está quente e é seguro fazeres apostas grandes. Quando a contagem é dois, tens algumas hipóteses de ganhar e deves apostar com cuidado. Quando a contagem está abaixo de zero, é uma aposta arriscada. Podes mudar de casino, de mesa ou de modo de jogo sempre que queiras.";

        // About Screen
        aboutTitle   = "SOBRE";
        aboutAppName = "Vinte e Um\n V";
        creditsText  = "\n \n Vinte e Um, o jogo para telemóvel © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. Todos os direitos reservados.\n \n Desenvolvido pela \n Example Game Studio\n \n Produzido pela Example Media Group\n \n Email de Suporte: support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Treina para aprenderes a contar cartas no Vinte e Um, para que possas ganhar à grande em Las Vegas";
        trainingAdvice  = "Usa o que aprendeste no treino. Quanto mais alta a contagem, mais hipóteses terás de ganhar.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Prime qualquer tecla para continuar...";
        mitSuccessText    = "Parabéns! Ganhaste mais do que suficiente para ires para o M.I.T.!";
        guardDialogText   = "Guarda: Oh, vais para o M.I.T.! Diz-me, como está a Professora Rosa?";
        guardWarningText  = "Esquece o dinheiro, os guardas estão a chegar! Preocupa-te com sair daqui, para não sermos apanhados!";

        // Count Entry Help
        countEntryHelpText = "Usa as teclas de seta ou o teclado numérico para introduzires a tua contagem. Prime Enviar quando estiveres pronto. Usa a tecla * para alternares +/-";

        // Menu
        menuLabel       = "MENU";
        helpButtonLabel = "AJUDA";
        soundButtonLabel = "SOM";

        // Menu Screen
        mainMenuTitle = "MENU PRINCIPAL";
        exitGameTitle = "SAIR DO JOGO";

        // Training : Select Strategy
        selectStrategyTitle     = "ESCOLHE A ESTRATÉGIA";
        strategyInstructionText = "Começando do zero, segue a estratégia acima para calculares a contagem enquanto te são apresentadas cartas. No jogo real, quanto mais alta a contagem, mais hipóteses terás de ganhar.";

        // Training : Image Label Texts
        practiceHighLowTitle      = "TREINAR ALTO-BAIXO";
        practiceKnockOutTitle     = "TREINAR ELIMINAÇÃO";
        practiceHighOptimum1Title = "TREINAR ALTO-OPT1";
        practiceHighOptimum2Title = "TREINAR ALTO-OPT2";

        // Training : Count Menu
        cardsToCountLabel = "Cartas para Contar:";
        speedLabel        = "Velocidade:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "QUAL É A CONTAGEM?";

        // Training : Success Screen
        correctFeedback     = "CORRECTO!";
        wrongFeedback       = "ERRADO!";
        correctAnswerPrefix = "A RESPOSTA CERTA é ";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Nível Actual:      Especialista";
        professionalLevelLabel = "Nível Actual:      Profissional";
        intermediateLevelLabel = "Nível Actual:      Intermédio";
        noviceLevelLabel       = "Nível Actual:      Novato";
        beginnerLevelLabel     = "Nível Actual:      Principiante";

        // Part1 ends with the word that leads into Part2, with no trailing space, so the pair is
        // meant to be shown as two lines.
        promotionNovicePart1        = "Conta 8 cartas à velocidade 2 para";
        promotionNovicePart2        = "te tornares Novato.";
        promotionIntermediatePart1  = "Conta 12 cartas à velocidade 3 para";
        promotionIntermediatePart2  = "te tornares Intermédio.";
        promotionProfessionalPart1  = "Conta 16 cartas à velocidade 4 para";
        promotionProfessionalPart2  = "te tornares Profissional.";
        promotionExpertPart1        = "Conta 20 cartas à velocidade 5 para";
        promotionExpertPart2        = "te tornares Especialista.";
        maxLevelReachedText         = "Atingiste o Nível Máximo";

        // Playing Screen
        coinLabel      = "Dinheiro:";
        betOpenLabel   = "(Aposta $";
        betCloseLabel  = ")";
        deckLabel      = "Baralho:";
        deckSizeText   = "/52";

        hotBetLabel    = "APOSTA QUENTE";
        okayBetLabel   = "BOA APOSTA";
        coldStandLabel = "FICAR A FRIO";

        hitLabel       = "PEDIR";
        standLabel     = "FICAR";

        // Playing Menu
        menuButtonLabel    = "MENU";
        changeCasinoLabel  = "Mudar de Casino";
        changeTableLabel   = "Mudar de Mesa";
        cardCountModeLabel = "Modo de Contagem de Cartas";
        blackJackModeLabel = "Modo Vinte e Um";
        leaveCasinoLabel   = "Sair do Casino";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        menuNavLabel      = "MENU";
        helpNavLabel      = "AJUDA";
        soundNavLabel     = "SOM";
        mainMenuNavLabel  = "MENU PRINCIPAL";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Usa o que aprendeste no treino. Quanto mais alta a contagem, mais hipóteses terás de ganhar.";

        // Button Labels
        selectButtonLabel   = "SELEC.";
        nextButtonLabel     = "SEGUINTE";
        // The Portuguese skip label contains a cedilla; its width on screen depends on how that
        // glyph is drawn.
        skipButtonLabel     = "AVANÇAR";
        backButtonLabel     = "VOLTAR";
        enterButtonLabel    = "ENTRAR";
        exitButtonLabel     = "SAIR";
        yesButtonLabel      = "SIM";
        noButtonLabel       = "NÃO";
        clearButtonLabel    = "LIMPAR";
        playButtonLabel     = "JOGAR";
        menuSoftkeyLabel    = "MENU";
        continueButtonLabel = "CONTINUAR";
        showCheatsLabel     = "MOSTRAR BATOTAS";
        hideCheatsLabel     = "ESCONDER BATOTAS";
        submitButtonLabel   = "ENVIAR";
        tryAgainButtonLabel = "TENTAR NOVAMENTE";
        // A yes-or-no question, answered with yesButtonLabel and noButtonLabel from this same
        // loader.
        soundPromptText     = "Activar Som?";
        getItButtonLabel    = "OBTER";

        // Trial
        trialOverTitle         = "Teste Terminado";
        trialOverText          = "Você chegou no final da demonstração.";
        getGameButtonLabel     = "Receba o jogo!";
        startTrialLabel        = "Iniciar Demo";
        freeTrialLabel         = "Avaliação";
        secondsRemainingLabel  = "segundos restantes";
    }

    // ── Italian ──────────────────────────────────────────────────────────

    private static void loadItalian() {
        // Loading Screen
        tipText         = "Nel Black Jack esistono sistemi di conteggio delle carte che ti permettono di determinare quando sei in vantaggio secondo il calcolo delle probabilità, in modo da vincere contro il banco.";
        // The Italian loader uses accented capitals such as the grave-accented O in "CASINÒ",
        // which appears in characterMapTable.
        quoteText       = "A Las Vegas, dicono che puoi diventare chiunque tu voglia. Se sai come si fa a vincere, e non ti fai beccare...";

        // Main Menu
        classRoomLabel  = "Scuola";
        showTimeLabel   = "Show Time";
        blackListLabel  = "Lista Nera";
        gameOptionLabel = "Opzioni di Gioco";
        helpLabel       = "Aiuto";
        aboutLabel      = "Info";
        exitGameLabel   = "ESCI";
        confirmExitPrompt     = "Sei sicuro?";
        moreGamesLabel  = "Giochi Acme";

        // Select Casino Screen
        selectCasinoTitle = "SELEZIONA CASINÒ";
        alarmLevelLabel   = "Livello di Allarme: ";
        alarmWarningText  = "Non restare nello stesso casinò troppo a lungo.";

        // Each Italian strategy label starts with the word for system, which makes these labels
        // longer than in most other loaders.
        highLowLabel        = "SISTEMA ALTA/BASSA";
        knockOutLabel       = "SISTEMA K.O.";
        highOptimum1Label   = "SISTEMA ALTA OTTIMALE1";
        highOptimum2Label   = "SISTEMA ALTA OTTIMALE2";

        chooseTableTitle    = "SCEGLI TAVOLO";
        playerTableTitle    = " TAVOLO DA GIOCO";
        blacklistTitle      = "LISTA NERA";
        bannedMessage       = "Congratulazioni, sei appena stato bandito da questo casinò... almeno finché non ti procuri una nuova identità e ci riprovi!";

        // Game Option Screen
        unknownText      = "Sconosciuto";
        gameOptionTitle  = "(OPZIONI DI GIOCO)";
        controlLabel     = "COMANDI";
        soundLabel       = "AUDIO";
        leftHandLabel    = "Mano Sinistra";
        rightHandLabel   = "Mano Destra";
        languageLabel    = "LINGUA";

        // Help Screen
        helpTitle      = "AIUTO";
        introductionTitle  = "INTRODUZIONE";
        introductionText   = "Prima esercitati a contare le carte nella Scuola di Ventuno. Quando ti sarai fatto la mano, sarà Show Time, e potrai cimentarti nel contare le carte nei casinò virtuali. Gioca bene e vinci alla grande, ma fai attenzione a non farti beccare!";
        controlTitle       = "COMANDI";
        // Joined from literals with +. The compiler merges them into one constant, and each break
        // with its space is written explicitly inside the literals.
        controlsHelpText   = "Vai a Sinistra:\n freccia sinistra / tasto 4\n " +
                "Vai a Destra:\n freccia destra / tasto 6\n \n " +
                "Vai Su:\n freccia su / tasto 2\n \n " +
                "Vai Giù:\n freccia giù / tasto 8\n \n " +
                "Conferma:\n tasto seleziona / tasto5\n \n " +
                "Consulta le istruzioni delle varie modalità di gioco per i comandi.";

        // Class Room Screen
        classRoomTitle   = "Scuola";
        practiceModeText = "Questa è la modalità allenamento in cui impari a contare le carte. Seleziona il sistema in cui vuoi allenarti. La tecnica di conteggio di base è la stessa per tutti i sistemi. La differenza sta nel valore che ogni sistema assegna a ogni carta. Partendo da zero, somma o sottrai il valore delle carte che vedi. Usa le frecce o la tastiera per inserire la cifra. Premi Inserisci quando sei pronto. Usa il tasto * per alternare +/-.";

        // Show Time Screen
        showTimeTitle = "SHOW TIME";
        showTimeText  = "Se sei pronto per i casinò, è Show Time. Seleziona un casinò e un tavolo. Ricorda il tuo allenamento a Scuola e conta partendo da zero. Il trucco per avere successo in Show Time sta nel sapere quando e quanto puntare. Quando il conteggio arriva a quattro, il mazzo è caldo e puoi fare puntate alte. Quando il calcolo dà due, le probabilità di vincita sono medie e si dovrebbe puntare con cautela. Quando il calcolo dà un numero inferiore a zero, la puntata è rischiosa. Puoi cambiare casinò, tavolo o modalità, in qualunque momento del gioco.";

        // About Screen
        aboutTitle   = "INFO";
        aboutAppName = "Ventuno\n V";
        creditsText  = "\n \n Ventuno, il gioco per telefoni cellulari © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. Tutti i diritti riservati.\n \n Sviluppato da \n Example Game Studio\n \n Prodotto da Example Media Group\n \n Assistenza: support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Esercitati a contare le carte nel Black Jack, in modo da vincere alla grande a Las Vegas";
        trainingAdvice  = "Applica ciò che hai imparato. Più alto è il totale, più probabilità hai di vincere.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Premi un tasto qualsiasi per continuare...";
        mitSuccessText    = "Congratulazioni! Questo è più che sufficiente per andare al M.I.T.!";
        guardDialogText   = "Guardia: Ah, quindi vai al M.I.T.! Dimmi, come sta la Professoressa Rosa?";
        guardWarningText  = "Lascia perdere i soldi, arrivano le guardie! Pensa piuttosto a toglierti di qui e a non farti beccare!";

        // Count Entry Help
        countEntryHelpText = "Usa le frecce o la tastiera per inserire il totale del tuo calcolo. Premi Inserisci quando sei pronto. Usa il tasto * per alternare +/-";

        // Menu
        menuLabel       = "MENU";
        helpButtonLabel = "AIUTO";
        soundButtonLabel = "AUDIO";

        // Menu Screen
        mainMenuTitle = "MENU PRINCIPALE";
        exitGameTitle = "ESCI";

        // Training : Select Strategy
        selectStrategyTitle     = "SELEZIONA IL SISTEMA";
        strategyInstructionText = "Partendo da zero, applica il sistema di calcolo qui sopra, a mano a mano che appaiono le carte. In una partita vera, più alto è il totale, più probabilità hai di vincere";

        // Training : Image Label Texts
        practiceHighLowTitle      = "ALLEN.ALTA/BASSA";
        // Abbreviated with full stops to fit the training screen. The matching casino label,
        // highLowLabel, keeps the full form.
        practiceKnockOutTitle     = "ALLENAMENTO K.O.";
        practiceHighOptimum1Title = "ALLEN. ALTA-OTT1";
        practiceHighOptimum2Title = "ALLEN. ALTA-OTT2";

        // Training : Count Menu
        cardsToCountLabel = "Carte da Contare:";
        speedLabel        = "Velocità:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "QUAL È IL TOTALE?";

        // Training : Success Screen
        correctFeedback     = "ESATTO!";
        wrongFeedback       = "SBAGLIATO!";
        correctAnswerPrefix = "LA RISPOSTA CORRETTA è ";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Livello Attuale:      Esperto";
        professionalLevelLabel = "Livello Attuale:      Professionista";
        intermediateLevelLabel = "Livello Attuale:      Intermedio";
        noviceLevelLabel       = "Livello Attuale:      Apprendista";
        beginnerLevelLabel     = "Livello Attuale:      Principiante";

        // Part1 of the second pair, promotionIntermediatePart1, ends with a trailing space while
        // the other Part1 values here do not. Compare the strings exactly, spaces included, when
        // editing.
        promotionNovicePart1        = "Conta 8 carte a velocità 2 per";
        promotionNovicePart2        = "diventare Apprendista.";
        promotionIntermediatePart1  = "Conta 12 carte a velocità 3 per ";
        promotionIntermediatePart2  = "diventare Intermedio.";
        promotionProfessionalPart1  = "Conta 16 carte a velocità 4 per";
        promotionProfessionalPart2  = "diventare Professionista.";
        promotionExpertPart1        = "Conta 20 carte a velocità 5 per";
        promotionExpertPart2        = "diventare Esperto.";
        maxLevelReachedText         = "È stato raggiunto il livello massimo";

        // Playing Screen
        coinLabel      = "Moneta:";
        betOpenLabel   = "(Puntata $";
        betCloseLabel  = ")";
        deckLabel      = "Mazzo:";
        deckSizeText   = "/52";

        hotBetLabel    = "PUNTATA CALDA";
        okayBetLabel   = "PUNTATA MEDIA";
        coldStandLabel = "MANO FREDDA";

        hitLabel       = "PESCARE";
        standLabel     = "STARE";

        // Playing Menu
        menuButtonLabel    = "MENU";
        changeCasinoLabel  = "Cambia casinò";
        changeTableLabel   = "Cambia tavolo";
        cardCountModeLabel = "Modalità conteggio carte";
        blackJackModeLabel = "Modalità Black Jack";
        leaveCasinoLabel   = "Abbandona il casinò";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        menuNavLabel      = "MENU";
        helpNavLabel      = "AIUTO";
        soundNavLabel     = "AUDIO";
        mainMenuNavLabel  = "MENU PRINCIPALE";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Applica ciò che hai imparato. Più alto è il totale, più probabilità hai di vincere.";

        // Button Labels
        selectButtonLabel   = "SELEZ.";
        nextButtonLabel     = "AVANTI";
        skipButtonLabel     = "SALTA";
        // A shortened back label with a trailing full stop, in line with the abbreviated button
        // words in this block.
        backButtonLabel     = "IND.";
        enterButtonLabel    = "INVIO";
        exitButtonLabel     = "ESCI";
        yesButtonLabel      = "SÌ";
        noButtonLabel       = "NO";
        clearButtonLabel    = "CANC";
        playButtonLabel     = "GIOCA";
        menuSoftkeyLabel    = "MENU";
        continueButtonLabel = "CONTINUA";
        showCheatsLabel     = "MOSTRA TRUCCHI";
        hideCheatsLabel     = "NASCONDI TRUCCHI";
        submitButtonLabel   = "INSERISCI";
        tryAgainButtonLabel = "RITENTA";
        soundPromptText     = "Audio attivo?";
        getItButtonLabel    = "COMPRA";

        // Trial
        trialOverTitle         = "Prova finita";
        trialOverText          = "Hai raggiunto la fine della demo.";
        getGameButtonLabel     = "Scarica il gioco!";
        startTrialLabel        = "Inizia prova";
        freeTrialLabel         = "Demo Gratis";
        // The Italian trial block; its number of seconds is supplied outside this class, as in the
        // other loaders.
        secondsRemainingLabel  = "secondi rimasti";
    }

    // ── German ───────────────────────────────────────────────────────────

    private static void loadGerman() {
        // Loading Screen
        tipText         = "Beim Black Jack gibt es Strategien für das Kartenzählen, anhand derer du feststellst, ob du einen Wahrscheinlichkeitsvorteil für einen Sieg gegen den Kartengeber hast.";
        quoteText       = "Angeblich kann man in Vegas alles erreichen: Wenn man weiß, wie man gewinnt, und man sich nicht erwischen lässt...";

        // Main Menu
        classRoomLabel  = "Schulungsraum";
        showTimeLabel   = "Show Time";
        blackListLabel  = "Schwarze Liste";
        gameOptionLabel = "Spieloption";
        helpLabel       = "Hilfe";
        aboutLabel      = "Infos";
        exitGameLabel   = "VERLASSEN";
        confirmExitPrompt     = "Bist du sicher?";
        moreGamesLabel  = "Mehr Acme-games";

        // Select Casino Screen
        selectCasinoTitle = "CASINO WÄHLEN";
        alarmLevelLabel   = "Warnstufe: ";
        alarmWarningText  = "Bleib nicht zu lange im selben Casino.";

        highLowLabel        = "HOCH-TIEF";
        knockOutLabel       = "K.O.";
        highOptimum1Label   = "HOHES OPTIMUM1";
        highOptimum2Label   = "HOHES OPTIMUM2";

        chooseTableTitle    = "TISCH WÄHLEN";
        playerTableTitle    = " SPIELERTISCH";
        blacklistTitle      = "SCHWARZE LISTE";
        bannedMessage       = "Gl\u00fcckwunsch, du hast in diesem Casino gerade Hausverbot erteilt bekommen...Mit einer neuen Identit\u00e4t k\u00f6nntest du nat\u00fcrlich wiederkommen...";

        // Game Option Screen
        unknownText      = "Unbekannt";
        gameOptionTitle  = "( SPIELOPTION )";
        controlLabel     = "STEUERUNG";
        soundLabel       = "Ton";
        leftHandLabel    = "Linke Hand";
        rightHandLabel   = "Rechte Hand";
        languageLabel    = "SPRACHE";

        // Help Screen
        helpTitle      = "HILFE";
        introductionTitle  = "EINFÜHRUNG";
        introductionText   = "Zuerst solltest du das Kartenzählen im Schulungsraum von Einundzwanzig üben. Sobald du das beherrschst, heißt es: Showtime! Du kannst dann dein Talent im Kartenzählen in virtuellen Casinos auf die Probe stellen. Spiele intelligent, sacke hohe Gewinne ein und lass dich nicht erwischen!";
        controlTitle       = "STEUERUNG";
        // Uses the "\n \n " blank-line pattern shared with the other loaders, with literal umlauts
        // in the action names.
        controlsHelpText   = "Nach links:\n linker Pfeil / Ziffer 4\n \n " +
                "Nach rechts:\n rechter Pfeil / Ziffer 6\n \n " +
                "Nach oben:\n Pfeil nach oben / Ziffer 2\n \n " +
                "Nach unten:\n Pfeil nach unten / Ziffer 8\n \n " +
                "Bestätigen:\n Auswahltaste / Ziffer 5\n \n  " +
                "In den Anleitungen zu den Spielmodi findest du weitere Steuerungshinweise.";

        // Class Room Screen
        classRoomTitle   = "Schulungsraum";
        practiceModeText = "Im Trainingsmodus lernst du Karten zählen. Wähle die Strategie, die du üben möchtest. Bei jeder Strategie wird grundsätzlich gleich gezählt. Der einzige Unterschied besteht darin, dass die einzelnen Karten in Abhängigkeit von der Strategie verschiedene Werte erhalten. Man beginnt bei null und addiert oder subtrahiert den Wert der angezeigten Karten. Mit den Pfeilen oder Zifferntasten gibst du den Wert ein. Drücke 'Senden', wenn du bereit bist. Mit * schaltest du zwischen +/- um.";

        // Show Time Screen
        showTimeTitle = "SHOW TIME";
        showTimeText  = "Wenn du bereit bist für die Casinos, heißt es: Showtime! Suche dir zuerst ein Casino und einen Tisch aus. Denke an deine Ausbildung im Schulungsraum und fange bei null an zu zählen. Um bei Showtime! erfolgreich zu sein, musst du wissen, wie viel du wann setzt. Hat der Zähler vier erreicht, ist das Deck heiß, und du kannst ruhig eine hohe Summe riskieren. Liegt der Zähler bei zwei, ist deine Gewinnchance ganz Ok; du solltest überlegt setzen. Liegt der Zähler unter null, ist der Einsatz riskant. Casino, Tisch oder Spielmodus können während des Spiels jederzeit gewechselt werden.";

        // About Screen
        aboutTitle   = "INFO";
        aboutAppName = "Einundzwanzig\n V";
        creditsText  = "\n \n Das Handyspiel \'Einundzwanzig\' © 2008 Example Licensing Co.\n 21 © 2008 Example Film Studio Co. Alle Rechte vorbehalten.\n \n Entwickelt von \n Example Game Studio\n \n Produziert von Example Media Group\n \n Support-E-Mails an: support@studio.example";

        // Training Strategies Menu
        trainingTagline = "Trainiere dein Kartenzähltalent, damit du in Vegas abräumen kannst!";
        trainingAdvice  = "Setze die Erkenntnisse aus deinem Training um. Je höher der Wert, desto besser sind deine Gewinnchancen.";

        // Success / Finish Screen
        pressAnyKeyPrompt = "Zum Fortsetzen Taste dr\u00fccken...";
        mitSuccessText    = "Gl\u00fcckwunsch! Du hast mehr als genug Geld verdient, um aufs MIT zu gehen!";
        guardDialogText   = "Wache: Ach, Sie gehen aufs MIT! Was macht denn Professor Rosa so?";
        guardWarningText  = "Vergiss das Geld, die Wachen kommen! Sieh zu, dass du hier verschwindest!";

        // Count Entry Help
        countEntryHelpText = "Mit den Pfeilen oder Zifferntasten gibst du den Wert ein. Dr\u00fccke 'Senden', wenn du bereit bist. Mit * schaltest du zwischen +/- um.";

        // Menu
        menuLabel       = "Men\u00fc";
        // menuLabel here is mixed case, while menuButtonLabel and the escaped MENU fields below
        // are capitals. Each is a separate field and can be changed on its own.
        helpButtonLabel = "Hilfe";
        soundButtonLabel = "Ton";

        // Menu Screen
        mainMenuTitle = "MEN\u00dc";
        exitGameTitle = "VERLASSEN";

        // Training : Select Strategy
        selectStrategyTitle     = "STRATEGIE WÄHLEN";
        strategyInstructionText = "Beginne bei null und verfolge die oben angezeigte Strategie, um den Wert bei jeder Karte zu berechnen. Je höher der Wert, desto besser sind deine Gewinnchancen im Spiel.";

        // Training : Image Label Texts
        practiceHighLowTitle      = "HOCH/TIEF ÜBEN";
        practiceKnockOutTitle     = "K.O. ÜBEN";
        practiceHighOptimum1Title = "HOCH-OPT1 ÜBEN";
        practiceHighOptimum2Title = "HOCH-OPT2 ÜBEN";

        // Training : Count Menu
        cardsToCountLabel = "Zu zählende Karten:";
        speedLabel        = "Tempo:";
        slashSeparator    = "/";

        // Training : Entry
        countQuestionTitle = "WO LIEGT DER WERT?";

        // Training : Success Screen
        correctFeedback     = "RICHTIG!";
        wrongFeedback       = "FALSCH!";
        correctAnswerPrefix = "RICHTIGE ANTWORT:";

        // Training : Level Selection / Promotion
        expertLevelLabel       = "Aktuelle Stufe:      Experte";
        professionalLevelLabel = "Aktuelle Stufe:      Profi";
        intermediateLevelLabel = "Aktuelle Stufe:      Fortgeschrittener";
        noviceLevelLabel       = "Aktuelle Stufe:      Neuling";
        beginnerLevelLabel     = "Aktuelle Stufe:      Anfänger";

        // The counts and speeds match the English promotion requirements. Part2 completes the
        // sentence on a second line.
        promotionNovicePart1        = "Zähle 8 Karten bei Tempo 2, um";
        promotionNovicePart2        = "Neuling' zu werden.";
        promotionIntermediatePart1  = "Zähle 12 Karten bei Tempo 3, um";
        promotionIntermediatePart2  = "Fortgeschrittener' zu werden.";
        promotionProfessionalPart1  = "Zähle 16 Karten bei Tempo 4, um";
        promotionProfessionalPart2  = "Profi' zu werden.";
        promotionExpertPart1        = "Zähle 20 Karten bei Tempo 5, um";
        promotionExpertPart2        = "Experte' zu werden.";
        maxLevelReachedText         = "Höchste Stufe wurde erreicht.";

        // Playing Screen
        coinLabel      = "Münze:";
        // Includes a colon before the dollar sign. With betCloseLabel and 50 it gives "(Einsatz:
        // $50)".
        betOpenLabel   = "(Einsatz: $";
        betCloseLabel  = ")";
        deckLabel      = "Deck:";
        deckSizeText   = "/52";

        hotBetLabel    = "HEISS";
        okayBetLabel   = "OK.";
        coldStandLabel = "COLD STAND";

        hitLabel       = "HIT";
        standLabel     = "STAND";

        // Playing Menu
        menuButtonLabel    = "MENÜ";
        changeCasinoLabel  = "Casino wechseln";
        changeTableLabel   = "Tisch wechseln";
        cardCountModeLabel = "Kartenzählmodus";
        blackJackModeLabel = "Black-Jack-Modus";
        leaveCasinoLabel   = "Casino verlassen";

        // Softkey Labels
        pageOneOfTwoLabel = "1/2";
        // The navigation menu label and the main-menu navigation label hold the same escaped text
        // in this loader, but they are still set on separate lines.
        menuNavLabel      = "MEN\u00dc";
        helpNavLabel      = "HILFE";
        soundNavLabel     = "Ton";
        mainMenuNavLabel  = "MEN\u00dc";
        pageTwoOfTwoLabel = "2/2";

        // Training Advice (second copy)
        trainingAdviceAltText = "Setze die Erkenntnisse aus deinem Training um. Je höher der Wert, desto besser sind deine Gewinnchancen.";

        // Button Labels
        selectButtonLabel   = "WÄHLEN";
        nextButtonLabel     = "NÄCHST";
        skipButtonLabel     = "ÜBERSPR.";
        backButtonLabel     = "ZURÜCK";
        enterButtonLabel    = "EINGABE";
        exitButtonLabel     = "VERLASSEN";
        yesButtonLabel      = "JA";
        noButtonLabel       = "NEIN";
        clearButtonLabel    = "LÖSCH";
        playButtonLabel     = "SPIELEN";
        menuSoftkeyLabel    = "MEN\u00dc";
        continueButtonLabel = "FORTFAHREN";
        showCheatsLabel     = "CHEATS EINBLENDEN";
        hideCheatsLabel     = "CHEATS AUSBLENDEN";
        submitButtonLabel   = "SENDEN";
        tryAgainButtonLabel = "ERNEUT VERSUCHEN";
        soundPromptText     = "Sound wollen?";
        getItButtonLabel    = "KAUFEN";

        // Trial
        trialOverTitle         = "Demo-Ende";
        trialOverText          = "Sie haben am Ende der Demo.";
        getGameButtonLabel     = "Spiel Kaufen!";
        startTrialLabel        = "Demo starten";
        freeTrialLabel         = "Demoversion";
        // The last assignment of the German loader. The whole language is in place once this line
        // runs, and loadLanguage then returns.
        secondsRemainingLabel  = "sekunden übrig";
    }
}
