package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One cell of the achievement grid. hashCode is the source bean's, so a tapped cell can be matched
 * back to its bean.
 */
public class MyAchievementListData
{

    private int hashCode;
    private String title;
    private FeatureImage image;

    public MyAchievementListData(MyAchievementBean bean)
    {
        this.hashCode = bean.hashCode();
        this.title = bean.getTitle();
        this.image = bean.getList_image();
    }

    public int getHashCode()
    {
        return hashCode;
    }

    public FeatureImage getImage()
    {
        return image == null ? new FeatureImage() : image;
    }

    public String getTitle()
    {
        return title == null ? "" : title;
    }
}
