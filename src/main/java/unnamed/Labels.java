package unnamed;

/**
 * The enum EnumSwitchMap's switch table is built over. Neither the enum's constants nor the switch
 * that reads the table are in the app; here it has five unnamed constants, so the table has
 * the ordinal 4 it maps.
 */
public enum Labels {
    LABEL_0,
    LABEL_1,
    LABEL_2,
    LABEL_3,
    LABEL_4
}
