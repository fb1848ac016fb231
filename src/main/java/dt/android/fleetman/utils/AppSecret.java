/*
 * Counts long presses on an image and unlocks a hidden mode: early presses only count, later ones
 * say how many remain, and at the unlock threshold each press shows the base URL, turns logging on
 * and rebuilds the app component. The count is a static field, so every view set up here shares it
 * for the life of the process.
 */
package dt.android.fleetman.utils;

import android.widget.ImageView;

import dt.android.fleetman.di.component.AppComponent;
import dt.commons.utils.LogUtils;
import dt.commons.utils.ToastUtils;

public class AppSecret {

    /**
     * Never reset here, so once it reaches UNLOCK_THRESHOLD every later long press repeats the
     * unlock branch.
     */
    private static int keyCount =0;
    private static int INFORMATION_THRESHOLD =5;
    private static int UNLOCK_THRESHOLD =10;

    /**
     * for hidden secret
     */
   public static void setUpWith(ImageView imageView, AppComponent appComponent){

       imageView.setOnLongClickListener(v -> {
           try{
               if (keyCount>=UNLOCK_THRESHOLD) {
                   //trigger the toast
                   ToastUtils.showShortMessage("URL : "+appComponent.getApp().getBaseURL(appComponent.getSharedPreferences()), appComponent.getContext());
                   LogUtils.LOGGING_ENABLED = true;
                   //reset the dependency
                   appComponent.getApp().resetAppComponent();
               }
               else if (keyCount>=INFORMATION_THRESHOLD)
               {
                   //trigger the toast
                   ToastUtils.showShortMessage("You are about to unlock.still "+ (UNLOCK_THRESHOLD-keyCount) +" hit expected", appComponent.getContext());
                   keyCount++;
               }else {
                   keyCount++;
               }
           }catch (Exception e){
               LogUtils.LOGD("App secret",e.getMessage());
           }
           return false;
       });
   }
}
