/*
 * Carries one push row as text fields, set one by one. Only title, body, currentTime, postUrl and
 * isSeen can be read back.
 */
package cricket.dream_team_11_fantasy_team_guide_for_dream11.data.model;

/** A push as the push service stores it in push_table. */
public class PushBean {

    private String linkId;
    private String title;
    private String body;
    private String level;
    private String deadLine;
    private String currentTime;
    private String postUrl;
    /**
     * MainActivity.updatePushData counts a push as unseen only when this is exactly the string 0.
     */
    private String isSeen;

    public void setLinkId(String linkId) { this.linkId = linkId; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }

    public void setLevel(String level) { this.level = level; }

    public void setDeadLine(String deadLine) { this.deadLine = deadLine; }

    public String getCurrentTime() { return currentTime; }
    /**
     * Text of a number. The test rows write milliseconds here, for example 1000.
     */
    public void setCurrentTime(String currentTime) { this.currentTime = currentTime; }

    public String getPostUrl() { return postUrl; }
    public void setPostUrl(String postUrl) { this.postUrl = postUrl; }

    public String getIsSeen() { return isSeen; }
    public void setIsSeen(String isSeen) { this.isSeen = isSeen; }
}
