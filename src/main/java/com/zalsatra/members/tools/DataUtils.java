/*
 * Static helpers shared across the app's screens: they start web, browser, dialer and login
 * screens, build and wire confirmation, date and list dialogs, format money, card and date
 * strings, load images through Glide, and read values stored in preferences. Most methods stand
 * alone and keep no state between calls. The exception is one-shot location: location lazily
 * creates a single static client, its listener writes each fix as a JSON string into preferences,
 * and stopSingleLocation stops that same client. USER and SJXX read JSON strings held in
 * preferences; the listener is the only code here that writes one, under Cofig.LOCATION.
 */
package com.zalsatra.members.tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.activity.ActivityWebView;
import com.zalsatra.members.bean.ApiJSON;
import com.zalsatra.members.dialog.DialogWheelYearMonthDay;
import com.zalsatra.members.dialog.ListDialogDX;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.dialog.SureDialog2;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.mylibrary.RadiusBackgroundSpan;
import com.vondear.rxtool.RxDataTool;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DataUtils {

    /**
     * Opens the in-app ActivityWebView, passing the page address and title as the extras "URL" and
     * "title".
     */
    public static void web(Context activity, String URL, String title) {
        Intent intent2 = new Intent(activity, ActivityWebView.class);
        intent2.putExtra("URL", URL);
        intent2.putExtra("title", title);
        activity.startActivity(intent2);
    }

    /**
     * Hands the address to any app that handles ACTION_VIEW. If no app can handle the URI,
     * startActivity throws ActivityNotFoundException.
     */
    public static void weburl(Context activity, String value) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(value);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public static int dip2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: with density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // peekDecorView returns null before the window's decor view exists; in that case there is
        // no window token to hide from, so the call does nothing.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copy(Context activity, String context) {
        // Uses the older text-only android.content.ClipboardManager API and always shows the
        // success toast after writing.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(context );
        RxToast.success("复制成功");
    }


    //判断数据是否为空
    public static String dataIsEmpty(String data){
        // A non-null argument, including an empty one, never enters this branch and is returned
        // unchanged; only a null argument can be replaced here.
        if (data == null && RxDataTool.isEmpty(data)){
            data = "";
        }
        return data;
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    public static void Call(Context mContext,String phoneUrl){
        if (phoneUrl == null || RxDataTool.isEmpty(phoneUrl)){
            RxToast.success("手机号不能为空");
        }else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneUrl));
            mContext.startActivity(intent);
        }
    }
    


    /**
     * Shows a two-button SureDialog with the title, body, cancel label (string2) and confirm label
     * (string3). The buttons only forward to the listener and do not dismiss the dialog, so the
     * listener must close it.
     */
    public static void myDialog(Context mContext, String string, String body, String string2, String string3,
                                MyOnClickListener mMyOnClickListener) {
        final SureDialog sureDialog = new SureDialog(mContext);
        sureDialog.show();
        sureDialog.getTvTitle().setText(string);
        sureDialog.getTvContent().setText(body);
        sureDialog.getTvQuxian().setText(string2);
        sureDialog.getTvQueren().setText(string3);
        sureDialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mMyOnClickListener.CancelClick(sureDialog);

            }
        });
        sureDialog.setSureListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mMyOnClickListener.SureClick(sureDialog);

            }
        });
    }


    /**
     * Callbacks for myDialog; each gets the dialog so the caller can dismiss it or read from it.
     */
    public interface MyOnClickListener{
        public void CancelClick(SureDialog sureDialog);
        public void SureClick(SureDialog sureDialog);
    }

    /**
     * Instance-held listeners set through the setters below; the static dialog helpers take their
     * listener as an argument and do not read these fields.
     */
    private MyOnClickListener mMyOnClickListener;

    public void setMyOnClickListener(MyOnClickListener mMyOnClickListener){
        this.mMyOnClickListener = mMyOnClickListener;
    }

    private MyOnClickListener2 mMyOnClickListener2;

    public void setMyOnClickListener2(MyOnClickListener2 mMyOnClickListener2){
        this.mMyOnClickListener2 = mMyOnClickListener2;
    }

    /**
     * Like myDialog, but it also forwards taps on the two content views. setCancelable(false)
     * blocks back-press and outside-tap dismissal, so the dialog closes only when a listener
     * closes it.
     */
    public static void myDialog2(Context mContext, String string, String string2,String string3,
                                 MyOnClickListener2 mMyOnClickListener) {
        final SureDialog2 sureDialog = new SureDialog2(mContext);
        sureDialog.setCancelable(false);
        sureDialog.show();
        sureDialog.getTvTitle().setText(string);
        sureDialog.getTvQuxian().setText(string2);
        sureDialog.getTvQueren().setText(string3);
        sureDialog.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyOnClickListener.ContentClick(sureDialog);
            }
        });
        sureDialog.getTvContent2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyOnClickListener.Content2Click(sureDialog);
            }
        });
        sureDialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mMyOnClickListener.CancelClick(sureDialog);

            }
        });
        sureDialog.setSureListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mMyOnClickListener.SureClick(sureDialog);


            }
        });
    }

    /**
     * Callbacks for myDialog2: the two content views and the two buttons, each given the dialog.
     */
    public interface MyOnClickListener2{
        public void ContentClick(SureDialog2 sureDialog);
        public void Content2Click(SureDialog2 sureDialog);
        public void CancelClick(SureDialog2 sureDialog);
        public void SureClick(SureDialog2 sureDialog);
    }

    /**
     * 将含有逗号的字符串拆分成数组
     * @param data
     * @return
     */
    public static ArrayList<String> splitString(String data){
        ArrayList<String> dataArray = new ArrayList<>();
        // data must not be null. String.split drops trailing empty pieces but keeps inner ones:
        // "a,,b," gives [a, "", b].
        String[] data_arrays  = data.split(",");
        for (int i = 0; i < data_arrays.length; i++) {
            dataArray.add(data_arrays[i]);
        }
        return dataArray;
    }

    /**
     * Parses price and multiplies it by 100. Input that cannot be parsed leaves pp at 0, so the
     * result is "0". The "#.##" pattern prints at most two decimals and no trailing zeros, so
     * 150.0 prints as "150".
     */
    public static String mul100(String price) {
        if (!RxDataTool.isEmpty(price)){
            double pp = 0.00;
            try {
                pp = Double.parseDouble(price);
            }catch (Exception e){

            }

            return new DecimalFormat("#.##").format(Arith.mul(Double.valueOf(pp), 100, 2));
        }
        return "0";
    }


    /**
     * Divides a value in cents by 100 and always shows two decimals: a quotient of 1.5 prints as
     * "1.50". Empty input returns "0", not "0.00".
     */
    public static String mprice(String price) {
        if (!RxDataTool.isEmpty(price)){
            double pp = 0.00;
            try {
                pp = Double.parseDouble(price);
            }catch (Exception e){

            }

            return new DecimalFormat("##0.00").format(Arith.div(Double.valueOf(pp), 100, 2));
        }
        return "0";
    }
    /**
     * Applies no scaling and only formats to two decimals. DecimalFormat's default half-even
     * rounding turns "3.456" into "3.46".
     */
    public static String mprice3(String price) {
        if (!RxDataTool.isEmpty(price)){
            double pp = 0.00;
            try {
                pp = Double.parseDouble(price);
            }catch (Exception e){

            }

            return new DecimalFormat("##0.00").format(pp);
        }
        return "0";
    }

    /**
     * Divides by 100 like mprice but adds thousands grouping and drops trailing zeros: a quotient
     * of 1234567.5 prints as "1,234,567.5".
     */
    public static String mprice2(String price) {
        if (!RxDataTool.isEmpty(price)){
            double pp = 0.00;
            try {
                pp = Double.parseDouble(price);
            }catch (Exception e){

            }
            return new DecimalFormat(",###,###.##").format(Arith.div(Double.valueOf(pp), 100, 2));
        }
        return "0";
    }



    /**
     * 拼接list传
     * @param imgList
     * @return
     */
    public static String mList(List<String> imgList) {
        // Joins the items with commas: [a, b] builds "a,b," and the substring removes the last
        // comma to give "a,b". An empty list returns "" before reaching the substring.
        if (!RxDataTool.isEmpty(imgList)) {
            String s2 = "";

            for (int i = 0; i < imgList.size(); i++) {
                s2 += imgList.get(i) + ",";
            }

            s2 = s2.substring(0, s2.length() - 1);
            return s2;
        }
        return "";
    }


    /**
     * 获取文件名字（含后缀）
     * @param pathandname
     * @return
     */
    public static String getFileName(String pathandname){
        // Both a slash and a dot must appear anywhere in the string, in either order. The part
        // after the last slash is returned: "/x/y/pic.jpg" gives "pic.jpg".
        int start=pathandname.lastIndexOf("/");
        int end=pathandname.lastIndexOf(".");
        if(start!=-1 && end!=-1){
            return pathandname.substring(start+1,pathandname.length());
        }else{
            return null;
        }
    }

    /**
     * 获取文件所在路径（不含文件名）
     * @param pathandname
     * @return
     */
    public static String getFileUri(String pathandname){
        // Uses the same slash-and-dot test as getFileName but keeps everything up to and including
        // the last slash: "/x/y/pic.jpg" gives "/x/y/".
        int start=pathandname.lastIndexOf("/");
        int end=pathandname.lastIndexOf(".");
        if(start!=-1 && end!=-1){
            return pathandname.substring(0,start+1);
        }else{
            return null;
        }
    }

    /**
     * Builds an AMap static-map request centred on the point, with longitude first, at zoom 13 and
     * 750*300 size, with one marker labelled A at the same spot.
     */
    public static String getDTUrl(String lng,String lat){
        String dturl = "https://restapi.amap.com/v3/staticmap?" +
                "location="+lng+","+lat+
                "&zoom=13&size=750*300" +
                "&markers=mid,,A:"+lng+","+lat +
                "&key=YOUR_AMAP_KEY";
        return dturl;
    }

    /**
     * 图片
     * @param mcontext 上下文
     * @param imageView  容器
     * @param imgurl url
     * @param type  类型，0-全图，1-方形圆角，2-圆形
     */
    public static void MyGlide(Context mcontext, ImageView imageView, String imgurl, int type){
        // Type 0 uses centre crop at high priority with default caching. Type 1 uses 8px rounded
        // corners at 300x300 and type 2 a circle crop, both with disk and memory caching turned
        // off. Any other type loads nothing.
        switch (type){
            case 0:
                Glide.with(mcontext).load(imgurl).apply(RequestOptions.centerCropTransform()
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).priority(Priority.HIGH)).into(imageView);
                break;
            case 1:
                RequestOptions options =  RequestOptions.bitmapTransform(
                        new RoundedCorners(8)).override(300, 300);
                // The return value is discarded; this works because these calls change options
                // itself, which is then applied below.
                options .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).skipMemoryCache(true);
                Glide.with(mcontext).load(imgurl).apply(options).into(imageView);
                break;
            case 2:
                RequestOptions options2 = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).skipMemoryCache(true);
                Glide.with(mcontext).load(imgurl).apply(options2).into(imageView);
                break;
        }
    }

    /**
     * 图片
     * @param mcontext 上下文
     * @param imageView  容器
     * @param imgurl url
     * @param type  类型，-1-全图，0-全图（不使用磁盘缓存），1-方形圆角，2-圆形
     * @param iscache 是否跳过内存缓存
     *
     */
    public static void MyGlide(Context mcontext, ImageView imageView, String imgurl, int type,boolean iscache){
        Log.d("dddd", "MyGlide: "+imgurl);
        switch (type){
            case -1:
                Glide.with(mcontext).load(imgurl).apply(RequestOptions.centerCropTransform()
                        .skipMemoryCache(iscache)
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).priority(Priority.HIGH)).into(imageView);
                break;
            case 0:
                Glide.with(mcontext).load(imgurl).apply(RequestOptions.centerCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(iscache)
                        .placeholder(R.mipmap.icon_zwt).centerCrop()
                        .error(R.mipmap.icon_zwt).priority(Priority.HIGH)).into(imageView);
                break;
            case 1:
                Log.d("dddd", "MyGlide: "+type);
                RequestOptions options =  RequestOptions.bitmapTransform(
                        new RoundedCorners(10)).override(300, 300);
                options .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).skipMemoryCache(iscache);
                Glide.with(mcontext).load(imgurl).apply(options).into(imageView);
                break;
            case 2:
                RequestOptions options2 = RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_zwt)
                        .error(R.mipmap.icon_zwt).skipMemoryCache(iscache);
                Glide.with(mcontext).load(imgurl).apply(options2).into(imageView);
                break;
        }
    }

    //通过网络链接 获取网络图片的宽高
    public static int[] getImgWH(String imgUrl) throws Exception {
        URL url = new URL(imgUrl);
        //开启连接
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoInput(true);
        con.connect();
        InputStream is = con.getInputStream();
        int ws[];
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            ws = new int[]{bitmap.getWidth(),bitmap.getHeight()};
            // The pixels are not needed once the size is read, so the bitmap is freed at once.
            bitmap.recycle();
        } finally {
            is.close();
            con.disconnect();//关闭连接
        }
        return ws;
    }


    private static Bitmap bitmap;

    /**
     * Handles a server command. "popup_to_login" clears the stored token, finishes the current
     * screen and opens ActivityHYHL; for this case mContext must be an Activity, or the cast
     * throws. Every other command, "hint" included, just shows data as a toast.
     */
    public static void cmd(Context mContext,String cmd,String data) {
        if ("popup_to_login".equals(cmd)) {
            PreferencesManager.getInstance().remove(Cofig.TOKEN);
            ((Activity) mContext).finish();
            mContext.startActivity(new Intent(mContext,ActivityHYHL.class));
        } else if ("hint".equals(cmd)){
            RxToast.success(data);
        } else {
            RxToast.success(data);
        }
    }


    /**
     *
     * 方法名称：cameraIsCanUse
     * 功能说明：判断相机是否被占用（true：可以使用 false：不可用)
     */
    
    public static boolean cameraIsCanUse() {
        // Returns true only if opening the camera and setting its parameters back both succeed.
        // Camera.open returns null when the device has no back camera; the getParameters call then
        // throws and the result is false.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released right away so the check does not keep it from the rest of the
        // app.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * Created on the first call with that call's context and reused afterward, so later contexts
     * are ignored.
     */
    private static AMapLocationClient locationClientSingle = null;
    /**
     * Asks for one fresh fix with address lookup and no cached result. The result arrives later
     * through locationSingleListener, not as a return value.
     */
    public static void location(Context mContext) throws Exception {
        if (locationClientSingle == null){
            locationClientSingle = new AMapLocationClient(mContext);
        }

        //设置定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();;
        aMapLocationClientOption.setOnceLocation(true);//设置执行单次定位
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(aMapLocationClientOption);//给定位客户端对象设置定位参数
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();// 启动定位
    }
    /**
     * Stops the shared client but keeps it, so the next location call reuses it.
     */
    public static void stopSingleLocation(){
        if (locationClientSingle != null){
            locationClientSingle.stopLocation();
        }
    }
    // 定位监听
    public static AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null == location) {
                Logger.e("定位失败");
                return;
            }
            Logger.json(JSON.toJSONString(location));

            JSONObject mlocationJSON = new JSONObject();
            mlocationJSON.put("LONGITUDE",""+location.getLongitude());
            mlocationJSON.put("LATITUDE",""+location.getLatitude());
            mlocationJSON.put("CITY",location.getCity());
            mlocationJSON.put("ADDRESS",location.getAddress());
            mlocationJSON.put("TITLE",location.getPoiName());

            PreferencesManager.getInstance().putString(Cofig.LOCATION, mlocationJSON.toJSONString());

        }
    };


    /**
     * Current year from the device's default calendar and time zone.
     */
    public static int getYear(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    /**
     * 日期选择器
     * @param mContext
     * @param textView
     */
    public static void initWheelYearMonthDayDialog(Context mContext,TextView textView){
        // The year wheel runs from 1960 to 2040. On confirm, the day checkbox picks the format:
        // "Y-M-D" when checked, "Y年M月" when not. Both buttons close the dialog.
        final DialogWheelYearMonthDay mRxDialogWheelYearMonthDay = new DialogWheelYearMonthDay(mContext, 1960, 2040);
        mRxDialogWheelYearMonthDay.show();
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRxDialogWheelYearMonthDay.getCheckBoxDay().isChecked()) {
                    textView.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth() + "-" + mRxDialogWheelYearMonthDay.getSelectorDay());
                } else {
                    textView.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "年" + mRxDialogWheelYearMonthDay.getSelectorMonth() + "月");
                }
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    /**
     * 弹出列表
     * @param mContext
     * @param tv
     * @param list
     */
    public static void myDialogList(Context mContext, TextView tv, List<String> list) {
        // Picking an item writes it into tv and closes the list. The width is set to full screen
        // before show.
        final ListDialogDX listDialog = new ListDialogDX(mContext, 1.0f,
                80, list);
        listDialog.setOnAddressPickerSure(new ListDialogDX.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address) {
                tv.setText(address);
                listDialog.cancel();
            }
        });
        listDialog.setFullScreenWidth();
        listDialog.show();
    }

    /**
     * 分享
     * @return
     */

    public static String share(){
        // If a phone number is stored, the download link is signed with it. Otherwise the referrer
        // phone from the cached "JSON" object is used, and the sign parameter is left empty when
        // nothing could be parsed.
        String phone = PreferencesManager.getInstance().getString(Cofig.PHONE);
        Logger.d(phone);
        String message = "";
        if (!RxDataTool.isEmpty(phone)){
            message = Cofig.CDNCS+"zhonghe/down.php?sing=" + phone;
        }else {
            ApiJSON apiJSON = JSON.parseObject(PreferencesManager.getInstance().getString("JSON"), ApiJSON.class);
            message = Cofig.CDNCS+"zhonghe/down.php?sing=" + (apiJSON == null ? "" : apiJSON.getReferrer_phone());
        }
        return message;
    }


    public static String formatCard(String cardValue){
        // Shorter than 8 characters is returned unchanged, so there is never an overlap between
        // the kept head and tail. Longer values keep 4 characters at each end: "1234567890123456"
        // gives "1234 **** **** 3456".
        if (cardValue.length() < 8){
            return cardValue;
        }else {
            String cardV = (cardValue.substring(0,4)+" **** **** ");
            cardValue = cardV + cardValue.substring(cardValue.length()-4);
        }
        return cardValue;
    }

    /**
     * On API 21 and up the layout extends under the status bar and the bar is made transparent. On
     * API 19 and 20 the translucent-status flag is added to the window attributes. Older versions
     * are left unchanged.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
        }
    }


    /**获取最近几天的日期*/
    public static List<String> getOldDate(){
        List<String> data = new ArrayList<>();
        // Offsets -7 to -1 give the seven days before today, oldest first, as "MM-dd". A lenient
        // Calendar moves day numbers below 1 into the previous month: on the 3rd, -7 becomes the
        // 27th or so of last month.
        for (int i=-7;i<0;i++){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+i);
            Date newDate2 = null;
            try {
                // Formatting and parsing again only round-trips through "MM-dd", so the string
                // added is the same as a single format call.
                newDate2 = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            data.add(simpleDateFormat.format(newDate2));
        }
        return data;
    }

    /**
     * 获取最近7天的日期
     * @return
     */
    public static List<String> getSevendate() {
        List<String> date = new ArrayList<String>();
        // 获取当前时间
        Calendar mycal = Calendar.getInstance();
        String month;
        String day;
        String date1;

        // Month and day are read in GMT+8, whatever the device time zone is.
        mycal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            // Each day is cloned from the same base, so the offsets never add up: i = 0 to 6 gives
            // today through six days ahead. Months are 0-based, so +1 is needed; neither part is
            // zero-padded, for example "3月7日".
            Calendar dayCal = (Calendar) mycal.clone();
            dayCal.add(Calendar.DATE, i);
            month = String.valueOf(dayCal.get(Calendar.MONTH) + 1);// 获取当前日期的月份
            day = String.valueOf(dayCal.get(Calendar.DATE));// 获取当前日期的日期号码

            date1 = month + "月" + day + "日";
            date.add(date1);
        }
        return date;
    }

    public static int MaxDayFromDay_OF_MONTH(int year, int month) {
        Calendar time = Calendar.getInstance();
        // clear() resets every field, so only the year and month set below decide the result; a
        // leap year's February gives 29.
        time.clear();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);// Java月份才0开始算
        int dateOfMonth = time.getActualMaximum(Calendar.DAY_OF_MONTH);
        return dateOfMonth;
    }

    public static String SJXX(String value){
        // Reads one field of the JSON object stored under "SJXX"; a field absent from it yields
        // null.
        JSONObject jsonObject = JSON.parseObject(PreferencesManager.getInstance().getString("SJXX"));
        String result = jsonObject.getString(value);
        return result;
    }

    /**
     * Returns the field from the JSON stored under "USER". A missing preference, a parse error, or
     * a missing or empty field all give "".
     */
    public static String USER(String value){
        if (!RxDataTool.isEmpty(PreferencesManager.getInstance().getString("USER"))){
            String result = "";
            try {
                JSONObject jsonObject = JSON.parseObject(PreferencesManager.getInstance().getString("USER"));
                result = jsonObject.getString(value);
                if (RxDataTool.isEmpty(result)){
                    result = "";
                }
                return result;
            }catch (Exception e){
                Logger.e(e.toString());
                return "";
            }

        }else {
            return "";
        }
    }

    /**
     * 设置圆角边框
     * @param filterName 筛选项名称
     * @param backgroundString 背景颜色
     * @return
     */
    public static SpannableString getSpannableString(String filterName,String backgroundString){
        // The rounded background in the given colour and white text cover only the first two
        // characters, so filterName needs at least two. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read, such as one missing its leading
        // "#".
        SpannableString spannableString = new SpannableString(filterName);
        RadiusBackgroundSpan colorSpan = new RadiusBackgroundSpan(Color.parseColor(backgroundString),Color.parseColor("#FFFFFF"), 2);
        spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Same as above, but the caller sets the size factor f for the first two characters and the
     * int passed to RadiusBackgroundSpan, which is fixed at 2 in the other overload.
     */
    public static SpannableString getSpannableString(String filterName, String backgroundString,float f,int i){
        SpannableString spannableString = new SpannableString(filterName);
        RadiusBackgroundSpan colorSpan = new RadiusBackgroundSpan(Color.parseColor(backgroundString),Color.parseColor("#FFFFFF"), i);
        spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(f), 0, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
