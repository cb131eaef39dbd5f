/*
 * Personal center screen. initViews wires four click targets and fills the phone, bank-card status
 * and avatar from the "user" object saved in SpUtils. refreshSafetyLevel combines the
 * trade-password flag with the stored gesture setting and runs at create time, on each onResume
 * and on every SafetyPassWordEvent from EventBus, which is registered in onCreate and unregistered
 * in onDestroy. Avatar changes start from an action sheet. The camera route writes head.png into a
 * pictures subfolder, and onActivityResult decodes the chosen image and uploads it as Base64
 * through HeadPhotoUploadRequestData.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.Member;
import com.meltevik.fangjinwang.entity.OpenGesture;
import com.meltevik.fangjinwang.entity.User;
import com.meltevik.fangjinwang.event.SafetyPassWordEvent;
import com.meltevik.fangjinwang.utils.BitmapUtils;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.meltevik.fangjinwang.utils.ImageLoaderUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.SpUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;
import com.meltevik.fangjinwang.widget.CircularImageView;
import com.meltevik.fangjinwang.widget.OpenDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener {
    private EventBus eventBus;

    public final static int REQUEST_CROP = 258;
    private void initViews(){
        findViewById(R.id.act_person_center_changeaddress).setOnClickListener(PersonCenterActivity.this);
        findViewById(R.id.act_person_center_safe).setOnClickListener(PersonCenterActivity.this);
        findViewById(R.id.act_person_center_bindcard).setOnClickListener(PersonCenterActivity.this);
        findViewById(R.id.act_person_center_changehead).setOnClickListener(PersonCenterActivity.this);
        phoneText = (TextView)findViewById(R.id.act_person_center_phone);
        headImage = (CircularImageView)findViewById(R.id.act_person_center_head);
        authenText = (TextView)findViewById(R.id.tv_renzheng);
        safetyLevelText = (TextView)findViewById(R.id.tv_safty_level);
        // Reads the user saved in SpUtils, while refreshSafetyLevel uses FJWApplication's user. If
        // either the user or its member is null, the phone, status and avatar keep their layout
        // values.
        User user  = SpUtils.getInstance(PersonCenterActivity.this).getObject("user",User.class);
        if (user != null && user.getMember()!= null){
            phoneText.setText(user.getMember().getPhone());

            // Status "1" shows certified in gray, "0" not certified and "2" under review in blue.
            // Any other value leaves the text unchanged.
            if (user.getMember().getBankCardAuthen().equals("1")){
                authenText.setText("已认证");
                authenText.setTextColor(getResources().getColor(R.color.text_gray));
            }else if (user.getMember().getBankCardAuthen().equals("0")){
                authenText.setText("未认证");
                authenText.setTextColor(getResources().getColor(R.color.text_blue));
            }
            else if(user.getMember().getBankCardAuthen().equals("2")){
                authenText.setText("审核中");
                authenText.setTextColor(getResources().getColor(R.color.text_blue));
            }
            refreshSafetyLevel();
            Member m = user.getMember();
            // The avatar loads whenever the member has a non-null head photo value.
            if (m != null && m.getHeadPhoto() != null){
                ImageLoaderUtils.loadImage(PersonCenterActivity.this,m.getHeadPhoto(),headImage);
            }
            else if(m != null && !StringUtils.isAnyEmpty(m.getHeadPhoto())){
                ImageLoaderUtils.loadImage(PersonCenterActivity.this,m.getHeadPhoto(),headImage);
            }
        }
    }

    Bitmap headBitmap;
    CircularImageView headImage;
    private TextView phoneText;
    private TextView authenText;
    private TextView safetyLevelText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_person_center);
        setRootView(true);
        // Registration here is paired with unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        TitleBar titleBar = (TitleBar)findViewById(R.id.act_person_center_titlebar);
        titleBar.setTitle("个人中心");
        titleBar.setLeftButton(R.mipmap.icon_back_gray,new PersonCenterCloseListener(this));
        initViews();
    }
    private String photoDir;

    final void takePhoto() {
        Intent cameraIntent = new Intent();
        // The photo folder is resolved once per instance and reused by onActivityResult.
        if (photoDir == null || "".equals(photoDir)) {
            photoDir = FileUtils.getPicturesSubDir(this, "head");
        }
        cameraIntent.setAction("android.media.action.IMAGE_CAPTURE");
        // "output" is the key of MediaStore.EXTRA_OUTPUT, so the camera writes the full image to
        // head.png instead of returning a thumbnail.
        cameraIntent.putExtra("output", Uri.fromFile(new File(photoDir, "head.png")));
        // Request code 256 is matched in onActivityResult to read back head.png.
        startActivityForResult(cameraIntent, 256);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new Intent shows under review, whatever it carries.
        authenText.setText("审核中");
        authenText.setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.act_person_center_changeaddress:
                startActivity(new Intent(PersonCenterActivity.this,MyAddressActivity.class));
            break;
            case R.id.act_person_center_safe:
                startActivity(new Intent(PersonCenterActivity.this,SafetyActivity.class));
            break;
            case R.id.act_person_center_bindcard:
                // Request code 10 is matched in onActivityResult, where RESULT_OK shows certified.
                startActivityForResult(new Intent(PersonCenterActivity.this,BindCardActivity.class), 10);
                break;
            case R.id.act_person_center_changehead:
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,new PersonCenterAlbumListener(this))
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,new PersonCenterCameraListener(this))
                        .show();
                break;

        }
    }
    /**
     * Shows a confirmation dialog. The confirming action lives in PersonCenterLogoutCallback,
     * which also receives the dialog.
     */
    public void loginOut(View v){
        OpenDialog dialog = new OpenDialog(PersonCenterActivity.this);
        dialog.show();
        dialog.setTips("提示");
        dialog.setTipsVisible(true);
        dialog.setMessageTitle("您确定要退出吗?");
        dialog.setOnCall(new PersonCenterLogoutCallback(this,dialog));
    }

    private void uploadHead(String path){
        Log.i("----头像上传","--------");
        // Each of the two screen sizes from DensityUtils is halved with >> 1, e.g. 1080 becomes
        // 540, to bound the decoded bitmap.
        headBitmap = BitmapUtils.decodeSampledBitmap(path,
                DensityUtils.getScreenSize(this, 1) >> 1,
                DensityUtils.getScreenSize(this, 2) >> 1);

        // NO_WRAP yields one line with no newlines, so the whole image fits in a single JSON
        // string value.
        String base64 = Base64.encodeToString(FileUtils.bitmapToBytes(headBitmap), Base64.NO_WRAP);
        // The name is the current millisecond clock followed by ".png", so repeated uploads get
        // different names.
        String fileName = System.currentTimeMillis()+".png";
        Map<String,String> map = new HashMap();
        map.put("FileStream",base64);
        map.put("FileName",fileName);
        map.put("Type","1");
        new HeadPhotoUploadRequestData(PersonCenterActivity.this,"UploadFile", JsonUtils.toJson(map),PersonCenterActivity.this,false, FJWApplication.getInstance().getUser().getToken());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 257 result carries the image file path in its "path" extra.
        if(requestCode == 257 && resultCode == RESULT_OK){
            String path = data.getStringExtra("path");
            uploadHead(path);
        }else if(requestCode == 256 && resultCode == RESULT_OK){
            // Resolved again when this instance was recreated while the camera was open.
            if (photoDir == null || "".equals(photoDir)) {
                photoDir = FileUtils.getPicturesSubDir(this, "head");
            }
            // The camera file is decoded, copied into MediaStore, and announced with a media scan
            // broadcast; the same path is then uploaded.
            Bitmap photo = BitmapFactory.decodeFile(photoDir+File.separator+"head.png");
            MediaStore.Images.Media.insertImage(getContentResolver(), photo, "", "");
            Intent  intent  = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(photoDir,"head.png")));
            sendBroadcast(intent);
            uploadHead(photoDir+ File.separator+"head.png");
        }else if(requestCode == 10 && resultCode == RESULT_OK){
            // A successful card binding shows certified at once, without reloading the user.
            authenText.setText("已认证");
            authenText.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(SafetyPassWordEvent safetyPassWordEvent) {
        refreshSafetyLevel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSafetyLevel();
    }

    private void refreshSafetyLevel(){
        // The text is cleared only when the member's trade-password flag is the string "true" and
        // a stored gesture exists and is open. Otherwise it shows low safety, and a null member
        // leaves it unchanged.
        OpenGesture openGesture = SpUtils.getInstance(PersonCenterActivity.this).getObject("gesture", OpenGesture.class);
        User user = FJWApplication.getInstance().getUser();
        if(user.getMember()!=null) {
            if ("true".equals(user.getMember().getExistsTradePswd()) && openGesture != null && openGesture.isOpen()) {
                safetyLevelText.setText("");
            } else {
                safetyLevelText.setText("账户安全等级：低");
            }
        }
    }

}
