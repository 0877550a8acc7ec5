package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/** A video the app made ("作品"), stored through LitePal. */
public class ZpModel extends LitePalSupport {
    public long id;
    public String path;
}
