/*
 * Decides at launch between three paths: a four-page swipe guide, a full-screen splash ad
 * activity, or going straight to MainActivity. onCreate picks the path. The guide is shown when
 * getIP() is true and getGuideFlag() holds; otherwise a splash activity is chosen by
 * getKaiPingRandomAD() and getADFlag(). In the guide, onTouchEvent feeds the GestureDetector, and
 * onFling moves pageCount across pages 0 to 3, showing ImageView_bg on page 2. A tap on page 3
 * records StartKP, may start PullLoadService with one chosen ad, and opens MainActivity. The
 * remote switches come from MobclickAgent online config parameters.
 */
package com.renrizo.fruitlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renrizo.base.logic.TjChoiceLogic;
import com.renrizo.base.model.TjAtom;
import com.renrizo.base.model.TjBin;
import com.renrizo.base.service.PullLoadService;
import com.renrizo.base.utils.AppTools;
import com.renrizo.base.utils.DecoderTools;
import com.renrizo.base.utils.IoTools;
import com.renrizo.base.utils.JsonConvertTools;
import com.renrizo.base.utils.NetTools;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideMainActivity extends Activity implements OnGestureListener
{
	private Context context;
	/**
	 * One ImageView per entry is added to the flipper in this order, so pageCount 0 to 3 indexes
	 * these four drawables.
	 */
	private int[] imageID ={R.drawable.in_bg_1,R.drawable.in_bg_2,R.drawable.in_bg_3,R.drawable.in_bg_4};

	private ViewFlipper viewFlipper = null;
	private GestureDetector gestureDetector = null;
	private int[] pagelist = {1,2,3,4};
	/**
	 * Index of the flipper child on screen in the guide; onFling keeps it between 0 and 3, and
	 * onSingleTapUp acts only at 3.
	 */
	private int pageCount = 0;
	/**
	 * Flipped by each click on ImageView_bg; it must be true at the last-page tap for
	 * PullLoadService to be started.
	 */
	private boolean in_image = true;
	private TextView ImageView_bg;
	Handler handlerTime = new Handler();
	/**
	 * Posted from onFling when page 2 is reached, so ImageView_bg appears 600 ms later; the post
	 * is removed again when another page is reached first.
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			try
			{
				ImageView_bg.setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Fullscreen and no-title are requested before super.onCreate and before any
		// setContentView, since window features cannot be requested once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		MyApplication.addActivity(this);
		context = GuideMainActivity.this;
		Log.v("showGuide", "getGuideFlag:"+getGuideFlag());
		ControlAdSDK controlAdSDK =new ControlAdSDK(this);
		// When getIP() is false, both the guide and the ads are skipped and MainActivity is
		// opened.
		if(!controlAdSDK.getIP())
		{
			Intent intentGuide = new Intent();
			intentGuide.setClass(GuideMainActivity.this,MainActivity.class);
			startActivity(intentGuide);
			finish();
		}
		else if(getGuideFlag())
		{
			// Guide path: only this branch creates viewFlipper, gestureDetector and ImageView_bg,
			// which onFling and onTouchEvent rely on.
			setContentView(R.layout.main);
	 
			viewFlipper = findViewById(R.id.viewflipper);
			gestureDetector = new GestureDetector(this);	 
			for (int i = 0; i < imageID.length; i++) 
			{
				ImageView image = new ImageView(this);
				image.setImageResource(imageID[i]);
				Log.v("NotificationService", "imageID:" + imageID[i]);
				image.setScaleType(ScaleType.FIT_XY);
				viewFlipper.addView(image, new LayoutParams(
						LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));// 整区显示
			}
			
			// The id of ImageView_bg is looked up by resource name at run time rather than through
			// R.
			ImageView_bg = findViewById(AppTools.getWidgetIdByName(this, "ImageView_bg"));
			ImageView_bg.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					// Each click swaps the background between in_false and in_true and flips
					// in_image. Starting from true, the first click shows in_false and leaves
					// in_image false.
					GuideMainActivity.this.runOnUiThread(
							new Runnable() 
							{
								@Override
								public void run()
								{
									if(in_image ==true)
									{
										ImageView_bg.setBackgroundResource(R.drawable.in_false);
										in_image = !in_image;
									}
									else
									{
										ImageView_bg.setBackgroundResource(R.drawable.in_true);
										in_image = !in_image;
									}
								}
							});	
				}
			});
		}
		else
		{
			// Non-guide path: the splash name is drawn first but used only when getADFlag() is
			// true. With ads off, or with a name containing neither "baidu" nor "gdt" (including
			// the empty string), MainActivity opens. finish() follows every choice.
			String strKPValue = getKaiPingRandomAD();
			Log.e("Touch","KaiPingValue:"+strKPValue);
			boolean ADFlag=getADFlag();
			if(ADFlag)
			{
				if(strKPValue.contains("baidu"))
				{					
					Intent intentBaidu = new Intent();
					intentBaidu.setClass(this, FullscreenActivity_baidu.class);
					startActivity(intentBaidu);
				}
				else if(strKPValue.contains("gdt"))
				{
					Intent intentGdt = new Intent();
					intentGdt.setClass(this, FullscreenActivity_gdt.class);
					startActivity(intentGdt);
				}
				else				
				{
					Intent intentDefault = new Intent();
					intentDefault.setClass(this,MainActivity.class);
					startActivity(intentDefault);				
				}
			}
			else
			{
				Intent intentDefault = new Intent();
				intentDefault.setClass(this,MainActivity.class);
				startActivity(intentDefault);
			}
			finish();
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	// 下面两个参数中，arg0是初时的MotionEvent，arg1是最后的MotionEvent，X轴坐标移动是velocityX，Y轴的坐标移动是velocityY
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float velocityX,
			float velocityY) {
		// A leftward fling of more than 50 px advances. A rightward fling needs more than 120 px
		// to go back. Flings in between change nothing but still return true.
		if (arg0.getX() - arg1.getX() > 50)
		{
			// The bound 3 matches the four pages. At page 3, another left fling leaves pageCount
			// at 3 but still runs the visibility check below.
			if (pageCount<3)
			{
				pageCount++;
				viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.left_in));
				viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.left_out));
				viewFlipper.showNext();

			}
			// On page 2, the runnable shows ImageView_bg after 600 ms. On any other page, a
			// pending show is cancelled and the view is hidden at once. Example: a fling from 1 to
			// 2 posts the runnable; a fling from 2 to 3 removes it and sets GONE.
			if(pageCount ==2)
			{
				handlerTime.postDelayed(runnable, 600);
			}
			else
			{
				handlerTime.removeCallbacks(runnable);
				ImageView_bg.setVisibility(View.GONE);
			}

		} 
		else if (arg0.getX() - arg1.getX() < -120)
		{
			if (pageCount>0)
			{
				pageCount--;
				viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.right_in));
				viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.right_out));
				viewFlipper.showPrevious();

			}
			// The same rule applies when going back, so returning from page 3 to page 2 schedules
			// ImageView_bg again.
			if(pageCount ==2)
			{
				handlerTime.postDelayed(runnable, 600);
			}
			else
			{
				handlerTime.removeCallbacks(runnable);
				ImageView_bg.setVisibility(View.GONE);
			}
		}

		// Every fling is reported to the detector as consumed.
		return true; 
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0)
	{
		Log.v("", "pageCount:"+pageCount);

		// Taps act only on the last page. Saving StartKP as "1" makes getGuideFlag() false on
		// every later launch. If DodingAdList is blank after blanks are removed, only
		// MainActivity is started.
		if(pageCount==3)
		{
			
			IoTools.saveStringInPreferences(getPackageName()+"StartKP", "1",context);
			Log.v("showGuide", "StartKP111:"+IoTools.getStringInPreferences(getPackageName()+"StartKP",context));
			TjChoiceLogic tjChoiceLogic = new TjChoiceLogic(context);
			String strAdJson = MobclickAgent.getConfigParams(context,"DodingAdList");
			strAdJson = DecoderTools.replaceBlank(strAdJson);
			Log.d("NotificationService", "DodingAdList:" + strAdJson);
			// Parsing and ad choice happen only when the cleaned list is non-empty.
			if (!strAdJson.equals(""))	 
			{ 
				TjBin adBin = JsonConvertTools.getAdBin(strAdJson);
				List<TjAtom> adList = tjChoiceLogic.choiceAdList(adBin);
				Log.d("NotificationService", "StartNotificationService2-7");
				// Only the first ad returned by choiceAdList is sent to the service, and only if
				// in_image is still true at this tap.
				if (adList.size() != 0)
				{
					if(in_image ==true)
					{
						Log.d("NotificationService", "StartNotificationService2-8");
						Intent intentNService = new Intent(context,PullLoadService.class);
						intentNService.putExtra("single_ad", adList.get(0));
						context.startService(intentNService);
						Log.d("NotificationService", "StartNotificationService2-9");
					}
				}
			}
			// MainActivity is opened and the guide finished whether or not the service was
			// started.
			Intent intentGuide = new Intent();
			intentGuide.setClass(GuideMainActivity.this,MainActivity.class);
			startActivity(intentGuide);
			finish();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouchFlag =true;
		try
		{
			// Outside the guide branch, gestureDetector is never created, so this call throws. The
			// exception is caught and the default true is returned.
			onTouchFlag =gestureDetector.onTouchEvent(event);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return onTouchFlag; 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the Activity's own key-down handling never runs
		// for any key.
		return false;
	}

	private void moveLeftToRight()
	{
		// Cycles pageCount through 0 to 7, wrapping 7 back to 0, and saves the new value as the
		// "pageCount" preference after each step.
		viewFlipper.showNext();
		if (pageCount < 7) 
		{
			pageCount++;
		}
		else
		{
			pageCount = 0;
		}
		IoTools.saveIntegerInPreferences("pageCount", pageCount, GuideMainActivity.this);
	}

	private void moveRightToLeft()
	{
		// Mirror of moveLeftToRight: 0 wraps to 7, and the new value is saved.
		viewFlipper.showPrevious();
		if (pageCount !=0)
		{
			pageCount--;
		} 
		else
		{
			pageCount = 7;
		} 
		IoTools.saveIntegerInPreferences("pageCount", pageCount, GuideMainActivity.this);
	} 

	 

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}
	
	/**
	 * 首次启动、处于wifi且推送标示为true时显示引导页
	 */
	private boolean getGuideFlag()
	{
			Log.v("showGuide", "Wifi:"+NetTools.isWifiEnable(context));
			Log.v("showGuide", "getADFlag:"+getADFlag_Push());
			Log.v("showGuide", "StartKP:"+IoTools.getStringInPreferences(getPackageName()+"StartKP",context));
			// All three must hold: StartKP not yet saved (empty string), Wi-Fi enabled, and
			// getADFlag_Push() true.
			if(IoTools.getStringInPreferences(getPackageName()+"StartKP",context).equals("")&&NetTools
					.isWifiEnable(context)&&getADFlag_Push())
			{
				return true;				
			}
			return false;
	}


	/**
	 * True only when online and one of two conditions holds. Either versionNameList is non-blank
	 * and does not contain this versionName, or PushChannelList is non-blank and does not contain
	 * the channel. Whole items are matched, so the list "1.0,1.1" does not contain version "1".
	 */
	public boolean getADFlag_Push() {
		boolean adFlag=false;
		String UM_versionName="";
		String versionName="";
		if(NetTools.isConnect(context))
		{

			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			String packageName = getPackageName();
			// The version stays "NULL" if the package lookup fails; in that case it matches only a
			// list item literally named NULL.
			versionName="NULL";
			try 
			{
				PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
				versionName = packInfo.versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			UM_versionName = MobclickAgent.getConfigParams(context, "versionNameList");
			UM_versionName = DecoderTools.replaceBlank(UM_versionName);
			Log.v("", "UM_versionName:"+UM_versionName+",versionName:"+versionName);
			
			//得到当前日期
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");       
			java.util.Date curDate =new  java.util.Date(System.currentTimeMillis());//获取当前时间             
			String  curDateStr= formatter.format(curDate); 
			try 
			{
				Log.v("", "UM_versionName:curDateStr:"+curDateStr);
				// The gap to a fixed timestamp is computed only for the log, and parse errors are
				// swallowed.
				java.util.Date d1 = formatter.parse(curDateStr);
 
		    	java.util.Date d2 = formatter.parse("2015-05-08 20:00:01");  
		    	
		        long diff = d1.getTime() - d2.getTime();  
		        Log.v("", "UM_versionName:diff:"+diff);
			} catch (Exception e) 
			{
			} 

			//判断渠道
			String ChannelName="NULL";
			
			String UM_channelName="NULL";
			
			try {
				ApplicationInfo appInfo = this.getPackageManager()
						.getApplicationInfo(this.getPackageName(),
								PackageManager.GET_META_DATA);
				// The channel comes from the UMENG_CHANNEL meta-data entry. The list it is
				// compared against here is PushChannelList.
				ChannelName=appInfo.metaData.getString("UMENG_CHANNEL");
				Log.v("Channel", "channel:" + ChannelName );	
				UM_channelName = MobclickAgent.getConfigParams(context, "PushChannelList");
				UM_channelName = DecoderTools.replaceBlank(UM_channelName);
				Log.v("Channel", "UM_channelName:"+UM_channelName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			Log.v("Channel", "if:"+UM_channelName.contains(ChannelName));
			try
			{
				// Both sides are wrapped in commas so that only whole items match. Example:
				// version 1.2 against list "1.1,1.2" gives ",1.1,1.2,", which contains ",1.2,", so
				// that half is false. An empty list also makes its half false. Any exception
				// leaves adFlag false.
				if((!(","+UM_versionName+",").contains(","+versionName+",")&&!UM_versionName.equals(""))
					||(!(","+UM_channelName+",").contains(","+ChannelName+",")&&!UM_channelName.equals("")))
				{
					adFlag=true;
				}
			}
			catch(Exception e)
			{
				
			}
		}
		return adFlag;
	}

	
	/**
	 * Same test as getADFlag_Push, but with no connectivity check, and with the channel list read
	 * from ChannelList. onCreate uses it to decide whether a splash activity is started.
	 */
	public boolean getADFlag() {
		boolean adFlag=false;
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		String packageName = getPackageName();
		String versionName="NULL";
		try 
		{
			PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		String UM_versionName = MobclickAgent.getConfigParams(this, "versionNameList");
		UM_versionName = DecoderTools.replaceBlank(UM_versionName);
		Log.v("", "UM_versionName:"+UM_versionName+",versionName:"+versionName);
		
		//得到当前日期
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");       
		java.util.Date curDate =new  java.util.Date(System.currentTimeMillis());//获取当前时间             
		String  curDateStr= formatter.format(curDate); 
		try 
		{
			Log.v("", "UM_versionName:curDateStr:"+curDateStr);
			java.util.Date d1 = formatter.parse(curDateStr);
 
	    	java.util.Date d2 = formatter.parse("2015-05-08 20:00:01");  
	    	
	        long diff = d1.getTime() - d2.getTime();  
	        Log.v("", "UM_versionName:diff:"+diff);
		} catch (Exception e) 
		{
		} 
		//判断渠道
		String ChannelName="NULL";
		
		String UM_channelName="NULL";
		
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			ChannelName=appInfo.metaData.getString("UMENG_CHANNEL");
			Log.v("Channel", "channel:" + ChannelName );	
			UM_channelName = MobclickAgent.getConfigParams(this, "ChannelList");
			UM_channelName = DecoderTools.replaceBlank(UM_channelName);
			Log.v("Channel", "UM_channelName:"+UM_channelName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.v("Channel", "if:"+UM_channelName.contains(ChannelName));
		try
		{
			// Example: versionNameList "1.0,1.1" with installed version 2.0 makes this true
			// whatever ChannelList holds.
			if((!(","+UM_versionName+",").contains(","+versionName+",")&&!UM_versionName.equals(""))
				||(!(","+UM_channelName+",").contains(","+ChannelName+",")&&!UM_channelName.equals("")))
			{
				adFlag=true;
			}
		}
		catch(Exception e)
		{
			
		}
		return adFlag;
	}
	
	/**
	 * 按在线参数中的概率获取开屏广告平台名
	 */
	private String getKaiPingRandomAD() {	
		String ADName = "";
		String strOpenData = MobclickAgent.getConfigParams(this, "OpenData");
		Log.v("getJson","OpenData:"+strOpenData);
		try 
		{
				JSONArray jsondataArray;
				JSONObject jsondata = new JSONObject(strOpenData);
				jsondataArray = jsondata.getJSONArray("platforms");
					
				// (int)(Math.random() * 99 + 1) lies in 1 to 99, so key never reaches 100.
				int  key =  (int) (Math.random() * 99+1);//生成1-99的随机数
				
				for(int i = 0; i < jsondataArray.length(); i++) 
				{	
					JSONObject jsonPlatform = jsondataArray.getJSONObject(i);
					Log.v("getJson","OpenData-key:"+key);
					Log.v("getJson","OpenData-name:"+jsonPlatform.getString("name")+",percent:"+jsonPlatform.getInt("percent"));
					// percent acts as a cumulative threshold: the first platform whose percent is
					// at least key wins. Example: platforms a with 30 and b with 100, with key 45:
					// a is skipped and b is returned. If no entry reaches key, ADName stays empty.
					if(key<=jsonPlatform.getInt("percent"))
					{
						ADName = jsonPlatform.getString("name");
						break;
					}
					Log.v("getJson","OpenData-NowName:"+ADName);
				}
		} catch (JSONException e) 
		{
				// Malformed or missing OpenData leaves ADName empty, which onCreate treats as a
				// route to MainActivity.
				e.printStackTrace();
		}
		return ADName;
	}
	
}
