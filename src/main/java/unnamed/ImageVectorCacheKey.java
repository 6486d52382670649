/*
 * Value key that pairs an ImageVector with integer config flags for hashed lookups; equals and
 * hashCode both use exactly these two fields.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorCacheKey {
   public final ImageVector imageVector;
   public final int configFlags;

   public ImageVectorCacheKey(ImageVector imageVector, int configFlags) {
      this.imageVector = imageVector;
      this.configFlags = configFlags;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ImageVectorCacheKey)) {
         return false;
      } else {
         ImageVectorCacheKey key = (ImageVectorCacheKey)other;
         if(!this.imageVector.equals(key.imageVector)) {
            return false;
         } else if(this.configFlags != key.configFlags) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Computes 31 times the vector's hash plus the flags, which matches equals. A vector hashing
      // to 2 with flags 5 gives 67.
      return Integer.hashCode(this.configFlags) + this.imageVector.hashCode() * 31;
   }

   @Override
   public final String toString() {
      // Writes the vector and the field label, then passes the flags and the closing ')' to
      // TextBuilders.finish.
      StringBuilder builder = (new StringBuilder()).append("ImageVectorEntry(imageVector=").append((Object)this.imageVector).append(", configFlags=");
      return TextBuilders.finish(builder, this.configFlags, ')');
   }
}
