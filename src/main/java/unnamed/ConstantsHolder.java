/*
 * Holds config, a KeyedLambda over ConfigLambdaBody, built once in the static initializer next to
 * a second KeyedLambda over PrimaryLambdaBody.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final KeyedLambda config;

    static {
        PrimaryLambdaBody primaryBody = PrimaryLambdaBody.INSTANCE;
        new KeyedLambda(657782987, primaryBody, false);
        ConfigLambdaBody configBody = ConfigLambdaBody.INSTANCE;
        config = new KeyedLambda(-1270442071, configBody, false);
    }
}
