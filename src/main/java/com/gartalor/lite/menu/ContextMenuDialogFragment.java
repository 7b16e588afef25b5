/*
 * Builds the menu in code as a vertical column of text rows from the MenuParams carried in the
 * fragment arguments; the host activity, when it implements MenuItemListener, receives the tapped
 * row's index, and the dialog closes after every tap, listener or not.
 */
package com.gartalor.lite.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Drop-down menu of the exam screen: one row per item of the MenuParams; a tap tells the host
 * activity (a MenuItemListener) the row's position and closes the menu.
 */
public class ContextMenuDialogFragment extends DialogFragment {

    private static final String PARAMS = "menu_params";
    private MenuItemListener listener;

    /**
     * The params travel in the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static ContextMenuDialogFragment newInstance(MenuParams params) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a MenuItemListener leaves listener null, so taps only close the menu.
        if (context instanceof MenuItemListener) {
            listener = (MenuItemListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments or params give an empty column with no rows.
        MenuParams params = getArguments() == null ? null : (MenuParams) getArguments().getSerializable(PARAMS);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (params != null) {
            for (int i = 0; i < params.getItems().size(); i++) {
                // Final copy of the index so each row's handler reports its own position.
                final int position = i;
                TextView row = new TextView(inflater.getContext());
                row.setText(params.getItems().get(i));
                // 12 dp in pixels: at density 2.0 each side gets 24 px.
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMenuItemClick(v, position);
                        }
                        dismiss();
                    }
                });
                // An item height of 0 or less wraps the text; a positive one is used as pixels.
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        params.getItemHeight() > 0 ? params.getItemHeight() : LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        return list;
    }
}
