package ui.insets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The window insets a view takes as extra padding: for each inset type (WindowInsetsCompat.Type),
 * the sides that receive it, as FlagEncoder encodes them (1 left, 2 top, 4 right, 8 bottom).
 */
public final class TextTarget {
    public static final Companion Companion = new Companion();

    private final Map<Integer, Integer> sides;

    private TextTarget(Map<Integer, Integer> sides) {
        this.sides = sides;
    }

    public static final class Companion {
        public Builder builder() {
            return new Builder(new LinkedHashMap<>());
        }
    }

    public static final class Builder {
        private final Map<Integer, Integer> sides;

        private Builder(Map<Integer, Integer> sides) {
            this.sides = sides;
        }

        public Builder add(int type, int flags) {
            Map<Integer, Integer> next = new LinkedHashMap<>(sides);
            next.put(type, next.getOrDefault(type, 0) | flags);
            return new Builder(next);
        }

        public Builder remove(int type, int flags) {
            Map<Integer, Integer> next = new LinkedHashMap<>(sides);
            next.put(type, next.getOrDefault(type, 0) & ~flags);
            return new Builder(next);
        }

        /** Pads the view by the chosen insets on top of its own padding, each time insets arrive. */
        public TextTarget applyTo(View view) {
            final int left = view.getPaddingLeft(), top = view.getPaddingTop();
            final int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            final Map<Integer, Integer> chosen = sides;
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                int l = 0, t = 0, r = 0, b = 0;
                for (Map.Entry<Integer, Integer> entry : chosen.entrySet()) {
                    androidx.core.graphics.Insets inset = insets.getInsets(entry.getKey());
                    int flags = entry.getValue();
                    if ((flags & 1) != 0) l = Math.max(l, inset.left);
                    if ((flags & 2) != 0) t = Math.max(t, inset.top);
                    if ((flags & 4) != 0) r = Math.max(r, inset.right);
                    if ((flags & 8) != 0) b = Math.max(b, inset.bottom);
                }
                v.setPadding(left + l, top + t, right + r, bottom + b);
                return insets;
            });
            ViewCompat.requestApplyInsets(view);
            return new TextTarget(chosen);
        }
    }
}
