package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetModel {
    // Record types of the Dig grid; "NS" first, the type DigActivity starts with.
    public static List<String> getlist() {
        return new ArrayList<>(Arrays.asList("NS", "A", "AAAA", "CNAME", "MX", "TXT", "SOA", "PTR"));
    }
}
