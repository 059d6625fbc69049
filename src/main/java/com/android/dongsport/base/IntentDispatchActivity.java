package com.android.dongsport.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.WelcomeActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;

public class IntentDispatchActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      getWindow().setBackgroundDrawable(null);
      Intent intent = getIntent();
      Uri data = intent.getData();
      // A URI with any other prefix, or a path that matches no branch, opens nothing.
      if (data.toString().startsWith("ds://dongsport.com")) {
    	  String path = data.getPath();
    	  // For path "/", open=false exits through exit2 and open=true opens the welcome screen;
    	  // any other value only closes this screen.
    	  if (path.equals("/")) {
    		 String openStr =  data.getQueryParameter("open");
    		 if ("false".equals(openStr)) {
				DongSportApp.mApp.exit2();
			}else if("true".equals(openStr)){
				startActivity(new Intent(this, WelcomeActivity.class));
				finish();
			}
    		  
    	  }else if(path.startsWith("/venues/detail")){
    		// Because the path is matched by prefix, /venues/detail/extra also lands here, and a
    		// missing venueId is passed on as null.
    		String venueId =  data.getQueryParameter("venueId");
    		Intent i = new Intent(this, VenueDetailActivity.class);
			i.putExtra("venueId", venueId);
			i.putExtra("from", "browser");
			startActivity(i);
			finish();
    	  }else if(path.startsWith("/sports/detail")){
    		 String sportId = data.getQueryParameter("Id");
    		  Intent intent2 = new Intent(this, YueDetailActivity.class);
				intent2.putExtra("data", sportId);
				intent2.putExtra("from", "browser");
				startActivity(intent2);
				finish();
    	  }
    	  
      }
      // Reached after every branch, so this screen closes whatever the URI held.
      finish();
   }
}
