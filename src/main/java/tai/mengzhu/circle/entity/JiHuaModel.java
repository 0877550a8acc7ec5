package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/** One note: its row id, title, text, photo path and date ("yyyy-MM-dd"). */
public class JiHuaModel extends LitePalSupport implements Serializable {
    public long id;
    public String title;
    public String text;
    public String img;
    public String date;
}
