/*
 * Feedback form with a comment of up to 200 characters, an optional contact and pictures. Tapping
 * img1 inflates a picture slot, offers album or camera, and inserts the slot at the front of
 * mParent once a source is picked. A picture reaches uploadImage either from the camera result or
 * from an UpLoadHeadEvent of mode 3 on EventBus. The upload reply puts the bitmap and the returned
 * URL into the front slot and adds the URL to imageUrls. submit sends the comment, the contact and
 * the joined URLs, and closes the screen on success.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.event.UpLoadHeadEvent;
import com.meltevik.fangjinwang.utils.BitmapUtils;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.img1)
    ImageButton img1;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.l_img1)
    RelativeLayout l_img1;
    /**
     * Holds the picture slots, newest at index 0; uploadImage always fills that first child.
     */
    @BindView(R.id.add_parent)
    LinearLayout mParent;
    private TitleBar titleBar;
    private boolean imageAdded = false;
    private ImageButton pendingButton;
    private int pendingPosition;
    /**
     * Uploaded URLs, which submit joins into the ImageUrl field.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Folder that holds the camera's suggest.png.
     */
    private String savePath;
    private EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setRootView(true);
        // Must run before setupInputs, which uses content and img1.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy, so events arrive only while the screen
        // exists.
        eventBus.register(this);
        titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("意见反馈");
        titleBar.setLeftImage(R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuggestActivity.this.onBackPressed();
            }
        });
        setupInputs();
        setupViews();
    }

    public void setupInputs() {
        InputFilter[] contentFilters = new InputFilter[1];
        // Typing stops at 200 characters.
        contentFilters[0] = new InputFilter.LengthFilter(200);
        content.setFilters(contentFilters);
        img1.setOnClickListener(this);
    }

    private void setupViews(){
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                addPicView();
                break;
        }
    }

    public View addPicView() {
        // Inflated without a parent, so the layout params are set by hand below.
        final View picView = getLayoutInflater().inflate(R.layout.layout_add_pic, null, false);
        // An 80dp square; the margins of 20 are raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 80.0f), DensityUtils.dp2px(this, 80.0f));
        params.leftMargin = 20;
        params.rightMargin = 20;
        picView.setLayoutParams(params);


        /*图片关闭按钮*/
        View dltBtn = picView.findViewById(R.id.close_img1);
        dltBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a slot drops the child count below the limit, so the add control shows
                // again.
                mParent.removeView(picView);
                // The slot keeps its picture's URL as its tag; a slot with no upload removes none.
                imageUrls.remove(picView.getTag());
                l_img1.setVisibility(View.VISIBLE);
            }
        });

        /*选择图片来源*/
        new ActionSheetDialog(this).builder()
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent();
                        intent.setClass(SuggestActivity.this, AibumGridActivity.class);
                        // Mode 3 matches the UpLoadHeadEvent mode that onEventMainThread uploads.
                        intent.putExtra("REQUEST_MODE", 3);
                        // onActivityResult acts only on 0x100, so the result for this request code
                        // is not read there.
                        startActivityForResult(intent, 0x101);
                        // Inserted at index 0, the place uploadImage fills; the slot is added only
                        // inside an item handler, so if neither item is picked no slot appears.
                        mParent.addView(picView, 0);
                        // Once mParent reaches 4 children the add control hides; for example, the
                        // insert that brings the count to 4 hides it.
                        if (mParent.getChildCount() == 4)
                            l_img1.setVisibility(View.GONE);
                    }
                }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                openCamera();
                mParent.addView(picView, 0);
                if (mParent.getChildCount() == 4)
                    l_img1.setVisibility(View.GONE);
            }
        }).show();
        return picView;
    }

    private void attachPicSlot(int id, final ImageButton btnTakePic) {
    }

    @OnClick(R.id.btn_submit_bottom)
    public void submit() {
        // Trimmed, so a comment of only spaces is refused.
        String opinion = content.getText().toString().trim();
        if (StringUtils.isEmpty(opinion)) {
            ToastUtils.show("亲，您还没有填写意见哦！");
            return;
        }
        String strImgs = "";
        // Each URL gets a trailing comma: two URLs a and b give "a,b,", and none gives an empty
        // string.
        for (String url : imageUrls) {
            strImgs += url + ",";
        }
        Map<String, String> data = new HashMap<>();
        data.put("Opinion", opinion);
        data.put("ImageUrl", strImgs);
        // Sent as typed, untrimmed and possibly empty.
        data.put("ContactInfo", phone.getText().toString());
        new TLHttpRequestData("Feedback", JsonUtils.toJson(data), this, false, FJWApplication.getInstance().getUser().getToken()) {
            @Override
            public void showResult(Object result) {
                // Success shows thanks and closes the screen; an error only shows the server's
                // message and keeps the form.
                handleResult((String) result);
            }

            public void handleResult(Object result) {
                ToastUtils.show("非常感谢您的宝贵意见");
                finish();
            }

            @Override
            public void showError(APIBean errorInfo) {
                SuggestActivity.this.toast(errorInfo.getES());
            }
        };
    }

    private String showPicSourceDialog(final ImageButton imageButton, final int position) {
        this.pendingButton = imageButton;
        this.pendingPosition = position;
        new ActionSheetDialog(this).builder()
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent();
                        intent.setClass(SuggestActivity.this, AibumGridActivity.class);
                        intent.putExtra("REQUEST_MODE", 3);
                        startActivityForResult(intent, 0x101);
                    }
                }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                openCamera();
            }
        }).show();
        return "";
    }

    private void openCamera() {
        Intent intent = new Intent();
        // Set on first use; every capture then writes the same suggest.png in this folder,
        // replacing the previous file.
        if (savePath == null || "".equals(savePath))
            savePath = FileUtils.getDiskCacheDir(this, "suggest");
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its picture to this file, and onActivityResult reads it back from the
        // same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath, "suggest.png")));
        startActivityForResult(intent, 0x100);
    }

    @Subscribe
    public void onEventMainThread(UpLoadHeadEvent event) {
        // Events of any other mode are ignored here.
        if (event.getMODE() == 3) {
            uploadImage(event.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture uploads nothing.
        if (requestCode == 0x100 && resultCode == RESULT_OK) {
            Bitmap bitmap = BitmapFactory.decodeFile(savePath + File.separator + "suggest.png");
            // Copies the photo into the media store, then asks the scanner to index the file.
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(savePath, "suggest.png"));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            uploadImage(savePath + File.separator + "suggest.png");
        }
    }

    private void uploadImage(String path) {
        // Both bounds are halved by the shift, e.g. 1080 >> 1 gives 540, before the scaled bitmap
        // is encoded.
        final Bitmap bitmap = BitmapUtils.getSmallBitmap(path, DensityUtils.getScreenSize(this, 1) >> 1, DensityUtils.getScreenSize(this, 2) >> 1);
        // NO_WRAP keeps line breaks out of the string inside the JSON.
        final String data = android.util.Base64.encodeToString(FileUtils.bitmapToBytes(bitmap), android.util.Base64.NO_WRAP);
        // The current time in milliseconds names the file.
        String fileName = System.currentTimeMillis() + ".png";
        Map<String, Object> params = new HashMap<>();
        params.put("FileStream", data);
        params.put("FileName", fileName);
        params.put("Type", "4");
        new TLHttpRequestData("UploadFile", JsonUtils.toJson(params), this,false) {
            @Override
            public void showResult(Object result) {
                handleResult(result);
            }

            public void handleResult(Object result) {
                String url = JsonUtils.getString((String) result, "Url");
                // In the front slot, child 0 is the picture button and child 1 is the close
                // button, which is shown only after the upload succeeds.
                ImageButton view = (ImageButton) ((ViewGroup) mParent.getChildAt(0)).getChildAt(0);
                ((ImageButton) ((ViewGroup) mParent.getChildAt(0)).getChildAt(1)).setVisibility(View.VISIBLE);
                view.setImageBitmap(bitmap);
                mParent.getChildAt(0).setTag(url);
                // URLs are appended in upload order, while slots are shown newest first. The first
                // upload is imageUrls.get(0) but ends up in the rightmost slot; closing a slot
                // drops the URL in its tag.
                imageUrls.add(url);
            }

            @Override
            public void showError(APIBean errorInfo) {
                // On failure the slot stays without a picture, tag or URL.
                SuggestActivity.this.toast(errorInfo.getES());
            }
        };
    }

    @Override
    protected void onReResum() {
        // Sets the application's isActive flag before the base class's onReResum runs.
        FJWApplication.isActive = true;
        super.onReResum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed screen.
        eventBus.unregister(this);
    }
}
