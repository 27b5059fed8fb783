/*
 * Holds one blog post as Gson fills it from the API's JSON, with field names matching the JSON
 * keys, camel-case getters, and a setter that lets the post's content be replaced.
 */
package com.solvenia.sourcecadapp.Model;

public class BlogPostModel {
    String ID;
    String post_title;
    String post_content;
    // The url of the post's page.
    String post_name;
    String imgurl;

    public String getID() {
        return ID;
    }
    public String getPostTitle() {
        return post_title;
    }
    public String getPostContent() {
        return post_content;
    }
    public void setPostContent(String postContent) {
        this.post_content = postContent;
    }
    public String getPostName() {
        return post_name;
    }
    public String getImgurl() {
        return imgurl;
    }
}
