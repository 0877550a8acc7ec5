/*
 * Screen for creating a note with a title, text and one picked image, or for editing a note passed
 * in the intent under "item". init sets up the top bar, fills the fields from the edited note and
 * registers the image picker launcher. The add button leads to the picker, and onImageResult keeps
 * the chosen path. The save button validates the inputs, then either updates the stored row by id
 * or saves a new JiHuaModel through LitePal, and closes the screen.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bhiuh.uygh.R;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseAdActivity;
import tai.mengzhu.circle.entity.JiHuaModel;

public class AddBjActvity extends BaseAdActivity {

    @BindView(R.id.text)
    EditText text;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.img)
    QMUIRadiusImageView img;
    private String dateText;
    /**
     * Non-null only when the screen is opened with an "item" extra. When set, saving updates that
     * note instead of inserting a new one.
     */
    private JiHuaModel editingItem;
    /**
     * Registered in init. AndroidX requires registration before the activity is started, so init
     * must run no later than that.
     */
    private ActivityResultLauncher<f.j.a.i.c_2> imagePicker;
    /**
     * Null until a pick succeeds or an edited note supplies its image. saveNote refuses to save
     * while it is null.
     */
    private String imagePath;

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveNote();
    }

    private void onImageResult(f.j.a.j.a result) {
        // Only a result whose e() is true changes the path. The preview updates only when d() is
        // 1; otherwise the path is kept without being shown.
        if (result.e()) {
            imagePath = result.c();
            if (result.d() == 1) {
                com.bumptech.glide.Glide.with(activity).load(imagePath).into(img);
            }
        }
    }

    private void saveNote() {
        String noteTitle = title.getText().toString();
        String noteText = text.getText().toString();
        // Today's date as a four-digit year, two-digit month and two-digit day joined by hyphens.
        // It is taken on each save, so an edit overwrites the note's date.
        dateText = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        // The checks run in this order, and only the first failure is reported. The screen stays
        // open so the user can correct the input.
        if (TextUtils.isEmpty(noteTitle)) {
            Toast.makeText(context, "标题不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(noteText)) {
            Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (imagePath == null) {
            Toast.makeText(context, "请添加照片", Toast.LENGTH_SHORT).show();
        } else {
            if (editingItem != null) {
                ContentValues values = new ContentValues();
                values.put("title", noteTitle);
                values.put("text", noteText);
                values.put("img", imagePath);
                values.put("date", dateText);
                // Writes the four columns to the row with the edited note's id. Unlike the insert
                // branch, it shows no toast.
                LitePal.update(JiHuaModel.class, values, editingItem.id);
            } else {
                JiHuaModel note = new JiHuaModel();
                note.title = noteTitle;
                note.text = noteText;
                note.img = imagePath;
                note.date = dateText;
                note.save();
                Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
            }
            // The screen closes only after a save or update. Any failed check returns without
            // finishing.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbj;
    }

    @Override
    protected void init() {
        topbar.setTitle("添加笔记");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener(this::onSaveClick);

        // A missing extra gives null, which keeps the screen in add mode.
        editingItem = (JiHuaModel) getIntent().getSerializableExtra("item");
        if (editingItem != null) {
            topbar.setTitle("修改笔记");
            title.setText(editingItem.title);
            text.setText(editingItem.text);
            com.bumptech.glide.Glide.with(activity).load(editingItem.img).into(img);
            // Keeps the existing image so the note can be saved again without a new pick.
            imagePath = editingItem.img;
        }

        imagePicker = registerForActivityResult(new f.j.a.j.b.a(), result -> onImageResult(result));
    }

    @OnClick
    public void onClick(View view) {
        // The binding attaches this handler only to R.id.add, so any other id does nothing.
        if (view.getId() == R.id.add) {
            f.j.a.k.b.a.a(context, "添加照片", new f.j.a.k.b.a.a_2() {
                @Override
                public void a() {
                }

                @Override
                public void b() {
                    // The second callback calls V() and b0(1) on a new request and launches it
                    // with imagePicker. The first callback is empty.
                    ActivityResultLauncher<f.j.a.i.c_2> launcher = imagePicker;
                    f.j.a.i.c_2 picker = new f.j.a.i.c_2();
                    picker.V();
                    picker.b0(1);
                    launcher.launch(picker);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
