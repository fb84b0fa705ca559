package app.quabetia;

// The hunting method that the plugin runs
public enum HuntSpot {
    /**
     * The method config item picks one of these, with BIRDS as its default.
     */
    BIRDS,
    CHINS,
    SALLIES,
    FALCONRY,
    PITFALL
}
