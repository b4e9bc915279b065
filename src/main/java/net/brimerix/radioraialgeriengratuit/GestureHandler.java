/*
 * Gesture listener whose callbacks each reset a private label to an empty string. Only a long
 * press does more, asking RadioList to confirm a delete. Down, fling, scroll and single tap-up
 * return true to report the event as handled.
 */
package net.brimerix.radioraialgeriengratuit;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureHandler extends GestureDetector.SimpleOnGestureListener { 
    private String label;    
    public void setLabel(String label) {
        this.label = label;
    }
    @Override
    public boolean onDown(MotionEvent ev) {
        setLabel("");
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       
      setLabel("");
        return true;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        setLabel("");
        // A long press is the only gesture here with an effect beyond the label; it reaches
        // RadioList through a static method, so no reference to the list is held.
        RadioList.confirmDelete();
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        setLabel("");
        return true;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
        setLabel("");
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        setLabel("");
        return true;
    }

}
