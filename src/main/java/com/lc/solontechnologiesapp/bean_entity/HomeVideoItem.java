/*
 * Serializable video entry whose id, banner file and title all start as empty strings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class HomeVideoItem implements Serializable {


    public String video_id = "";

    public String banner_file = "";

    public String title = "";
}
