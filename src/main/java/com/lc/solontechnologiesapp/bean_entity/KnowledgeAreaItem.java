/*
 * Holds one knowledge-base article entry as parsed from the server, with its id, title and
 * picture.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;

public class KnowledgeAreaItem implements Serializable {
    //"knowledge_id":"3","title":"我是知识库文章标题","picture":[]

    public String knowledge_id;
    public String title;
    public String picture;
}
