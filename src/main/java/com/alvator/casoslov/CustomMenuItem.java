/*
 * Mutable holder for a menu entry's caption, image resource id and id, where null and -1 mean not
 * yet set.
 */
package com.alvator.casoslov;

public class CustomMenuItem {
    private String mCaption = null;
    private int mImageResourceId = -1;
    private int mId = -1;

    public void setCaption(String caption){
        this.mCaption = caption;
    }

    public String getCaption(){
        return mCaption;
    }

    public void setImageResourceId(int resId){
        this.mImageResourceId = resId;
    }

    public int getImageResourceId(){
        return mImageResourceId;
    }

    public void setId(int id){
        this.mId = id;
    }

    public int getId(){
        return mId;
    }
}
