/*
 * Holds one cached ad's fields, inherited from AdEntity. The seven-argument constructor fills the
 * key, timestamp, text and URL fields from its arguments and stamps createTime with
 * DateFormatter's form of the current time. update merges a newer entry into this one, copying
 * each field only when the other entry's value passes a non-empty or validity check, so blanks in
 * the newer entry never erase stored values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;

public class AdCacheEntry  extends AdEntity  {

    public AdCacheEntry() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void update(AdCacheEntry other){

        if (StringUtil.isNotBlank(other.key)) {
            key = other.key;
        }

        // Only a positive timestamp is taken, so 0 or a negative value in the other entry keeps
        // the current one.
        if (other.timestamp > 0 && other.timestamp != timestamp) {
            timestamp = other.timestamp;
        }

        if (!TextUtils.isEmpty(other.title)) {
            title = other.title;
        }

        if (!TextUtils.isEmpty(other.content)) {
            content = other.content;
        }
        if (!TextUtils.isEmpty(other.iconUrl)) {
            iconUrl = other.iconUrl;
        }
        if (ValueUtil.isValid(other.imageUrl)) {
            imageUrl = other.imageUrl;
        }
        if (!TextUtils.isEmpty(other.clickUrl)) {
          clickUrl = other.clickUrl;
        }
        if (!TextUtils.isEmpty(other.createTime)) {
            createTime= other.createTime;
        }
    }
    public  AdCacheEntry(String key, long timestamp, String title, String content, String iconUrl, String imageUrl, String clickUrl) {
        this.key = key;
        this.timestamp = timestamp;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.createTime=DateFormatter.format(new Date());
    }
}
