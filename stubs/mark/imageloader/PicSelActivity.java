/*
 * Stand-in for the app's image-picker module (mark.imageloader, not in the tree): lists the pictures
 * on the device's shared storage (DCIM and Pictures), lets the user tick up to "number" of them
 * (those passed in "RESULT_PICS_ARRAY" start ticked), and returns the ticked paths as
 * "RESULT_PICS_ARRAY" and "img_uri". Back cancels.
 */
package mark.imageloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PicSelActivity extends Activity {
    private final ArrayList<String> pictures = new ArrayList<>();
    private ListView list;
    private int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getIntent().getIntExtra("number", 1);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(pictures);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, pictures));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.isItemChecked(position) && list.getCheckedItemCount() > number) {
                    list.setItemChecked(position, false);
                    Toast.makeText(PicSelActivity.this, "最多选择" + number + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ArrayList<String> chosen = getIntent().getStringArrayListExtra("RESULT_PICS_ARRAY");
        if (chosen != null) {
            for (String path : chosen) {
                int at = pictures.indexOf(path);
                if (at >= 0 && list.getCheckedItemCount() < number) {
                    list.setItemChecked(at, true);
                }
            }
        }
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    if (list.isItemChecked(i)) {
                        result.add(pictures.get(i));
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("RESULT_PICS_ARRAY", result);
                data.putStringArrayListExtra("img_uri", result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                pictures.add(file.getAbsolutePath());
            }
        }
    }
}
