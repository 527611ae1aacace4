/*
 * Holds one post for the home list, filled field by field through setters, and orders posts by
 * deadline. compareTo parses both deadLine strings as long numbers, so sorting a list of these
 * puts the earliest deadline first.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model;

import java.util.List;

/** A post as the home feed lists it. deadLine is epoch milliseconds as text. */
public class PostBean implements Comparable<PostBean> {

    private String linkId;
    private String title;
    private String url;
    private String postTime;
    private String level;
    private String content;
    private List<String> imgUrl;
    private String isSeen;
    /**
     * Starts at 0, so a post given no deadline still parses and sorts ahead of any dated post.
     * Setting null or non-numeric text makes compareTo throw NumberFormatException.
     */
    private String deadLine = "0";

    public String getLinkId() { return linkId; }
    public void setLinkId(String linkId) { this.linkId = linkId; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public String getPostTime() { return postTime; }
    public void setPostTime(String postTime) { this.postTime = postTime; }

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public void setImgUrl(List<String> imgUrl) { this.imgUrl = imgUrl; }

    public String getIsSeen() { return isSeen; }
    public void setIsSeen(String isSeen) { this.isSeen = isSeen; }

    public String getDeadLine() { return deadLine; }
    public void setDeadLine(String deadLine) { this.deadLine = deadLine; }

    @Override
    public int compareTo(PostBean other) {
        // For example, deadlines 1000 and 2000 compare as -1. Long.compare avoids the overflow
        // that subtracting two large longs could give.
        return Long.compare(Long.parseLong(deadLine), Long.parseLong(other.deadLine));
    }
}
