/*
 * A custom-styled dialog: the constructor inflates the layout and finds its views, and build
 * copies the Button, HeadLine and Dialog texts from SettingsClass into them and shows the dialog.
 */
package com.lorvedex.firebase;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class dialog extends Dialog {

    private RelativeLayout verif;

    private TextView headLineVerif;
    private TextView dialogVerif;
    private TextView verifText;


    public dialog(Activity activity) {
        super(activity,R.style.CustomAlertDialog);
        setContentView(R.layout.dialog);



        verif = findViewById(R.id.verif_btn);
        verifText = findViewById(R.id.verif_text);
        headLineVerif = findViewById(R.id.headLine_verif);
        dialogVerif = findViewById(R.id.dialog_verif);

    }



    /**
     * Returns the button container so that a caller can attach its own click handling.
     */
    public RelativeLayout getVerif()
    {
        return  verif;
    }

    /**
     * The texts are read when build runs, so the dialog shows the settings present at that time.
     */
    public void build ()
    {

        verifText.setText(SettingsClass.Button);
        headLineVerif.setText(SettingsClass.HeadLine);
        dialogVerif.setText(SettingsClass.Dialog);
        show();
    }
}
