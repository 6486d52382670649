/*
 * Modifier element that attaches a CornerOverlayNode to a layout and carries the corners handler
 * into it. create builds the node with a fresh CornerOverlayState. When a later element differs,
 * update hands the new handler to the existing node, which keeps its own state.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

final class CornerOverlayElement extends ModifierNodeElement {
   public final ActionHandler corners;

   public CornerOverlayElement(ActionHandler corners) {
      this.corners = corners;
   }

   @Override
   public Modifier.Node create() {
      return new CornerOverlayNode(new CornerOverlayState(), this.corners);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CornerOverlayElement)) {
         return false;
      } else {
         // Compares handlers by reference, and hashCode also comes from the handler, so equal
         // elements give equal hashes.
         return this.corners == ((CornerOverlayElement) other).corners;
      }
   }

   @Override
   public void update(Modifier.Node holder) {
      CornerOverlayNode node = (CornerOverlayNode) holder;
      // Only the handler is swapped, and refresh lets the node react to it.
      node.corners = this.corners;
      node.refresh();
   }

   @Override
   public int hashCode() {
      return this.corners.hashCode();
   }
}
