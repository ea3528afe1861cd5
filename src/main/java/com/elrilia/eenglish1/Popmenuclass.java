/*
 * Shows an about dialog from the popform layout with a fixed title, and its cancel button closes
 * the dialog.
 */
package com.elrilia.eenglish1;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Popmenuclass extends DialogFragment implements View.OnClickListener{
    Button bucancel;
    View form;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        form=inflater.inflate(R.layout.popform,container,false);
        bucancel=form.findViewById(R.id.bucancel);
        bucancel.setOnClickListener(this);

        // getDialog() is non-null here because the fragment is shown with show(), so the title can
        // be set while the view is built.
        getDialog().setTitle("حول سامي الراوي");
        return form;
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }
}
