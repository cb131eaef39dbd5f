/*
 * Collects an ID card photo and a bank card photo, each picked from the album or taken with the
 * camera, uploads each as a Base64 PNG, and then submits a bank card change. Each photo source has
 * its own request code: 257 and 256 for the ID card, and 259 and 258 for the bank card.
 * onActivityResult turns each result into an upload of type "2" for the ID card or "3" for the
 * bank card. commit sends ModifyBankCard only once both cardIdImagePath and bankImagePath hold
 * text, along with the card details read from the intent in onCreate.
 */
package com.meltevik.fangjinwang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.utils.BitmapUtils;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.FileUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;
import com.meltevik.fangjinwang.widget.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 审核身份 上传身份证及银行卡照片后修改银行卡
 */
public class AuditActivity extends BaseActivity implements View.OnClickListener{

	ImageView cardIdImage;
	ImageView bankImage;
	/**
	 * Card details from the launching intent, forwarded unchanged by submitBankCard.
	 */
	private String cardNumber;
	private String bankId;
	private String openingBank;
	/**
	 * Folders for camera output. Each is resolved on the first capture and reused by
	 * onActivityResult to find the saved file.
	 */
	private String cardIdDir;
	private String bankDir;
	String cardIdImagePath;
	String bankImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audit);
		setRootView(true);
		TitleBar bar = (TitleBar) findViewById(R.id.app_title);
		bar.setTitle("审核身份");
		bar.setLeftButton(R.mipmap.icon_back_gray, this);
		cardNumber = getIntent().getStringExtra("CardNumber");
		bankId = getIntent().getStringExtra("BankId");
		openingBank  = getIntent().getStringExtra("OpeningBank");
		initViews();
	}

	private void initViews() {
		findViewById(R.id.act_audit_cardId).setOnClickListener(this);
		findViewById(R.id.act_audit_Bank).setOnClickListener(this);
		cardIdImage = (ImageView) findViewById(R.id.act_audit_cardId_image);
		bankImage = (ImageView) findViewById(R.id.act_audit_bank_image);
		// Both previews get half of this measured size as their height, e.g. 720 gives 360.
		int halfScreen = DensityUtils.getViewSize(cardIdImage,1);
		cardIdImage.getLayoutParams().height = halfScreen/2;
		bankImage.getLayoutParams().height = halfScreen/2;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_audit_cardId:
			// 身份证 选择相册或拍照
			showImageSourceDialog(257,256,"CardIdImage");
			break;
			case R.id.act_audit_Bank:
			// 银行卡 选择相册或拍照
			showImageSourceDialog(259,258,"BankImage");
			break;
		case R.id.iv_back:
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	public void commit(View view) {
		// An empty or missing path stops the submit with a toast; the ID card is checked before
		// the bank card.
		if (!StringUtils.isNotEmpty(cardIdImagePath)) {
			toast("请上传身份证照片");
			return ;
		}
		if (!StringUtils.isNotEmpty(bankImagePath)) {
			toast("请上传银行卡照片");
			return ;
		}
		submitBankCard(cardIdImagePath,bankImagePath);
	}

	private void showImageSourceDialog(final int albumRequestCode, final int cameraRequestCode, final String fileName){
		// The album item gets the album request code, and the camera item gets the file name and
		// the camera request code, so each card's results come back under distinct codes.
		new ActionSheetDialog(this)
		.builder()
		.addSheetItem("相册中选取", ActionSheetDialog.SheetItemColor.Blue, new AlbumSheetClickListener(this, albumRequestCode))
		.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ImageSheetClickListener(this, fileName, cameraRequestCode)).show();
	}

	void takeCardIdPhoto(String fileName, int requestCode){
		Intent intent = new Intent();
		if (null == cardIdDir || "".equals(cardIdDir)) {
			cardIdDir = FileUtils.getPicturesSubDir(this, fileName);
		}

		//启动系统摄像头并保存照片到本地
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to <dir>/<fileName>.png. onActivityResult reads
		// CardIdImage.png, so the name passed here must be "CardIdImage" for the two to match.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cardIdDir, fileName + ".png")));
		startActivityForResult(intent, requestCode);
	}

	void takeBankPhoto(String fileName, int requestCode){
		Intent intent = new Intent();
		if (null == bankDir || "".equals(bankDir)) {
			bankDir = FileUtils.getPicturesSubDir(this, fileName);
		}

		//启动系统摄像头并保存照片到本地
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The same rule applies here: the bank card result is read from BankImage.png.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(bankDir, fileName + ".png")));
		startActivityForResult(intent, requestCode);
	}

	private void uploadFile(String filePath,String type){
		Bitmap bitmap;
		// A failed load shows a toast and returns, so nothing is uploaded.
		try{
			 bitmap = BitmapUtils.loadBitmap(filePath);
		}catch(Exception e){
			ToastUtils.show("照片处理失败,请重试");
			return ;
		}
		// NO_WRAP keeps the Base64 text on one line for the JSON body; the bitmap is recycled once
		// its bytes are encoded.
		String fileStream = Base64.encodeToString(FileUtils.bitmapToBytes(bitmap), Base64.NO_WRAP);
		bitmap.recycle();

		Map<String, String> map = new HashMap<>();
		map.put("FileStream", fileStream);
		// The uploaded file name is the current time in milliseconds plus ".png", not the local
		// file name.
		map.put("FileName", System.currentTimeMillis()+".png");
		map.put("Type", type);
		// The current user's token goes with the request, and type is passed on to the callback as
		// well.
		new UploadUrlCallback(this, "UploadFile", JsonUtils.toJson(map), this,false, FJWApplication.getInstance().getCurrentUser().getToken(),type);
	}

	private void  submitBankCard(String ownImg,String bankImg){
		Map<String,String> map = new HashMap<>();
		map.put("CardNumber",cardNumber);
		map.put("BankId",bankId);
		map.put("OpeningBank",openingBank);
		map.put("BankImg",bankImg);
		map.put("OwnImg",ownImg);
		new UploadSuccessCallback(this, "ModifyBankCard", JsonUtils.toJson(map), this,false, FJWApplication.getInstance().getCurrentUser().getToken());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (257 == requestCode && Activity.RESULT_OK == resultCode) {
			// Album results carry the chosen file path in the "path" extra.
			uploadFile(data.getStringExtra("path"),"2");
		}
		else if (256 == requestCode && Activity.RESULT_OK == resultCode ) {
			// Camera results carry no path, so the photo is read back from the file requested at
			// capture. It is added to the media store, announced to the media scanner, and then
			// uploaded.
			Bitmap bmp = BitmapFactory.decodeFile(cardIdDir+File.separator+"CardIdImage.png");
			MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "", "");
			Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intentBc.setData(Uri.fromFile(new File(cardIdDir, "CardIdImage.png")));
			sendBroadcast(intentBc);
			uploadFile(cardIdDir+File.separator+"CardIdImage.png","2");
		}
		else if (259 == requestCode && Activity.RESULT_OK == resultCode) {
			uploadFile(data.getStringExtra("path"),"3");
		}
		else if (258 == requestCode && Activity.RESULT_OK == resultCode) {
			Bitmap bmp = BitmapFactory.decodeFile(bankDir+File.separator+"BankImage.png");
			MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "", "");
			Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intentBc.setData(Uri.fromFile(new File(bankDir, "BankImage.png")));
			sendBroadcast(intentBc);
			uploadFile(bankDir+File.separator+"BankImage.png","3");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
