/*
 * The first tab, showing twelve fixed shop types in a three-column grid along with the select,
 * start and update buttons. ShopsAdapter receives the shopTypes list together with a
 * ShopsFragmentCallback built from this fragment and its root view. The click listeners in this
 * package that take that callback use it to reach this fragment's context and shopTypes list and
 * the root view's buttons. ActionButtonVisibilityListener, for example, reads each item's selected
 * flag from the same list.
 */
package app.steps.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ShopItem;
import app.ui.list.ShopsAdapter;

import com.app.stepforlocal.R;

import java.util.ArrayList;

public class ShopTypesFragment extends Fragment {
    public RecyclerView shopTypesRecycler;
    public ArrayList<ShopItem> shopTypes;
    public StepsViewModel viewModel;
    public TextView selectButton, startButton, updateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(StepsViewModel.class);
        int index = 1;
        // Without arguments the section number stays 1; arguments lacking the key give 0.
        if (getArguments() != null)
            index = getArguments().getInt("section_number");
        viewModel.setSectionNumber(index);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
        View root_view = inflater.inflate(R.layout.fragment_my_activity, container, false);
        shopTypesRecycler = root_view.findViewById(R.id.recyclerview);
        // Bound here, but ActionButtonVisibilityListener finds these buttons again by id on the
        // callback's root view.
        selectButton = root_view.findViewById(R.id.select_btn);
        startButton = root_view.findViewById(R.id.start_btn);
        updateButton = root_view.findViewById(R.id.update_btn);

        // Rebuilt on every view creation, so selection flags held by the previous items are not
        // carried over.
        shopTypes = new ArrayList<>();

        // Ids 1 to 12 follow list order, and each item pairs a display name with a drawable.
        ShopItem model1 = new ShopItem(1, "Flower Shop", R.drawable.flower_shop);
        ShopItem model2 = new ShopItem(2, "Tea Shop", R.drawable.teastall);
        ShopItem model3 = new ShopItem(3, "Petty Shop", R.drawable.pettyshop);
        ShopItem model4 = new ShopItem(4, "Mobile Repairing Shop", R.drawable.mobilerepair);
        ShopItem model5 = new ShopItem(5, "Fruits and Vegetables Shop", R.drawable.fruitsshop);
        ShopItem model6 = new ShopItem(6, "Meat Shop", R.drawable.meatshop);
        ShopItem model7 = new ShopItem(7, "Mobile Eateries", R.drawable.mobileeateries);
        ShopItem model8 = new ShopItem(8, "Juice Shop", R.drawable.juiceshop);
        ShopItem model9 = new ShopItem(9, "Salon", R.drawable.salon);

        ShopItem model10 = new ShopItem(10, "Dosa batter Shop", R.drawable.dosa_batter);

        ShopItem model11 = new ShopItem(11, "Fancy Store", R.drawable.fancy_store);

        ShopItem model12 = new ShopItem(12, "Others", R.drawable.others);

        shopTypes.add(model1);
        shopTypes.add(model2);
        shopTypes.add(model3);
        shopTypes.add(model4);
        shopTypes.add(model5);
        shopTypes.add(model6);
        shopTypes.add(model7);
        shopTypes.add(model8);
        shopTypes.add(model9);
        shopTypes.add(model10);
        shopTypes.add(model11);
        shopTypes.add(model12);
        // With three columns, the twelve items fill four rows.
        shopTypesRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        // Each cell's tap reaches this fragment and its buttons through the callback.
        ShopsAdapter shopTypeAdapter = new ShopsAdapter(shopTypes, new ShopsFragmentCallback(this, root_view));
        shopTypesRecycler.setAdapter(shopTypeAdapter);

        return root_view;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
