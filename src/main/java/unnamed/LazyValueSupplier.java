/*
 * Action whose kind picks what invoke builds: kind 0 builds a GradientBrush from 1.0F and holder.b
 * and holder.c; any other kind wraps the GradientBrush from holder.d.getValue() in an ObjectPool.
 */
package unnamed;

public final class LazyValueSupplier implements Action {
      public final int kind;
      public final GradientParams holder;

      public LazyValueSupplier(GradientParams holder, int kind) {
         this.kind = kind;
         this.holder = holder;
      }

      @Override
      public final Object invoke() {
         switch(this.kind) {
            case 0:    return new GradientBrush(1.0F, this.holder.b, this.holder.c);
            default: return new ObjectPool((GradientBrush)this.holder.d.getValue());
         }
      }
  }
