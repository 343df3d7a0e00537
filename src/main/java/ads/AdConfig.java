/*
 * Carries nine values for an unlock dialog: three description lines, two labels, two icon ids and
 * two coin amounts. All of them are fixed in the constructor and read through getters. There are
 * no setters, so a built instance never changes.
 */
package ads;

/**
 * The texts, icons and coin amounts of an unlock dialog. Empty texts and zero icons mean "use the
 * dialog's own".
 */
public class AdConfig {
    /**
     * The three description lines are kept in the order they were passed.
     */
    private String description1;
    private String description2;
    private String description3;
    private String unlockLabel;
    private String videoLabel;
    private int unlockIcon;
    private int videoIcon;
    /**
     * defaultCoins and unlockCost are stored as given; nothing here checks their range or how they
     * relate.
     */
    private int defaultCoins;
    private int unlockCost;

    public AdConfig(String description1, String description2, String description3, String unlockLabel,
                    String videoLabel, int unlockIcon, int videoIcon, int defaultCoins, int unlockCost) {
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.unlockLabel = unlockLabel;
        this.videoLabel = videoLabel;
        this.unlockIcon = unlockIcon;
        this.videoIcon = videoIcon;
        this.defaultCoins = defaultCoins;
        this.unlockCost = unlockCost;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getDescription3() {
        return description3;
    }

    public String getUnlockLabel() {
        return unlockLabel;
    }

    public String getVideoLabel() {
        return videoLabel;
    }

    public int getUnlockIcon() {
        return unlockIcon;
    }

    public int getVideoIcon() {
        return videoIcon;
    }

    public int getDefaultCoins() {
        return defaultCoins;
    }

    public int getUnlockCost() {
        return unlockCost;
    }
}
