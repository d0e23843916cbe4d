/*
 * Lists ShopItem entries as selectable tiles from shops_item, each showing a name and an image
 * resource. A tile has a yellow background when its item is selected and a white one otherwise.
 * Each bind attaches a ShopsClickListener that toggles selection, and the colour is recomputed
 * from selected on every bind.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.stepforlocal.R;

import java.util.List;

import app.model.ShopItem;

public class ShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ShopItem> shops;

    public ShopsListener listener;

    /**
     * Set from the parent in onCreateViewHolder and read by onBindViewHolder to resolve colours. A
     * holder is always created before it is bound, so this field is set by the time the first bind
     * runs.
     */
    public Context context;

    public ShopsAdapter(List<ShopItem> shops,
                        ShopsListener listener) {
        this.shops = shops;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ShopsViewHolder shopsViewHolder = (ShopsViewHolder) holder;

        final ShopItem shop = shops.get(position);

        // The listener also receives the holder so that it can recolour this tile's mainLayout
        // directly on click.
        shopsViewHolder.itemView.setOnClickListener(new ShopsClickListener(shopsViewHolder, listener, position, shop));

        shopsViewHolder.nameView.setText(shop.name);

        shopsViewHolder.imageView.setImageResource(shop.imageRes);

        // Both branches set a colour, so a recycled view never keeps the highlight of the item it
        // showed before.
        if (shops.get(position).selected) {
            shopsViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.mainyellow));
        } else {
            shopsViewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.shops_item, parent, false);

        context = parent.getContext();

        return new ShopsViewHolder(view);
    }

    public class ShopsViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public LinearLayout mainLayout;

        public ImageView imageView;

        public ShopsViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);

            // mainLayout is the view whose background shows selection, both here and in
            // ShopsClickListener.
            mainLayout = itemView.findViewById(R.id.main);

            imageView = itemView.findViewById(R.id.img);
        }
    }

    public interface ShopsListener {
    }
}
