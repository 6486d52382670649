package unnamed;

// Switch table over Labels ordinals: ordinal 4 maps to case 1.
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$Labels;

    static {
        // Unlisted ordinals stay 0, so no case matches them.
        int[] table = new int[Labels.values().length];
        try {
            table[4] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$Labels = table;
    }
}
