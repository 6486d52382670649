/*
 * Static initialiser sets DEFAULT to 0 and builds an IntHolder(0) without keeping the reference.
 */
package unnamed;

abstract public class IntConstants {
   public static final int DEFAULT;
   static {
      DEFAULT = 0;
      new IntHolder(0);
   }
}
