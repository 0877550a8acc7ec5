// Stand-in for the aspect-ratio chooser com.edmodo.cropper.g.b_2 (not in cropper 1.0.1; member names as the app
// calls them): a row of ratios, free or fixed; a tap highlights one and hands it to the listener.
package com.edmodo.cropper.g;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        void a(Ratio ratio);
    }

    public static class Ratio {
        final String label;
        final int x;
        final int y;

        Ratio(String label, int x, int y) {
            this.label = label;
            this.x = x;
            this.y = y;
        }

        public int a() {
            return x;
        }

        public int b() {
            return y;
        }

        /** True for a fixed ratio, false for the free one. */
        public boolean e() {
            return x > 0;
        }
    }

    private final Ratio[] ratios = {new Ratio("自由", 0, 0), new Ratio("1:1", 1, 1), new Ratio("3:4", 3, 4),
            new Ratio("4:3", 4, 3), new Ratio("9:16", 9, 16), new Ratio("16:9", 16, 9)};
    private int selected;
    private int color = Color.WHITE;
    private Listener listener;

    /** The colour of the chosen ratio. */
    public void H(int color) {
        this.color = color;
        notifyDataSetChanged();
    }

    public void I(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(30, 20, 30, 20);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(ratios[position].label);
        view.setTextColor(position == selected ? color : Color.GRAY);
        view.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) listener.a(ratios[selected]);
        });
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }
}
