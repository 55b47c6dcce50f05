package app.billing;

import com.app.data.repository.database.model.LocalM3uModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The M3U playlist service: downloads a playlist over HTTP and reads its channels.
 */
public class M3uService {
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /**
     * The channels of the playlist at url. The playlist must start with #EXTM3U; each #EXTINF line
     * gives the name (after the comma), tvg-logo and group-title of the stream URL on the next
     * line, and a URL with no #EXTINF before it is a channel named by its URL. A playlist that can't
     * be read or has no channel is an error.
     */
    public ArrayList<LocalM3uModel> fetchPlaylist(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                return parse(reader);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static ArrayList<LocalM3uModel> parse(BufferedReader reader) throws IOException {
        ArrayList<LocalM3uModel> channels = new ArrayList<>();
        boolean header = false;
        String name = null;
        String logo = null;
        String group = null;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.replace("\uFEFF", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                if (!line.startsWith("#EXTM3U")) {
                    throw new IOException("not an M3U playlist");
                }
                header = true;
            } else if (line.startsWith("#EXTINF:")) {
                int comma = titleComma(line);
                String info = comma < 0 ? line : line.substring(0, comma);
                name = comma < 0 ? null : line.substring(comma + 1).trim();
                logo = null;
                group = null;
                Matcher m = ATTRIBUTE.matcher(info);
                while (m.find()) {
                    if (m.group(1).equals("tvg-logo")) {
                        logo = m.group(2);
                    } else if (m.group(1).equals("group-title")) {
                        group = m.group(2);
                    }
                }
            } else if (!line.startsWith("#")) {
                channels.add(new LocalM3uModel(name == null || name.isEmpty() ? line : name, logo, group, line));
                name = null;
                logo = null;
                group = null;
            }
        }
        if (channels.isEmpty()) {
            throw new IOException("empty playlist");
        }
        return channels;
    }

    // The comma that ends the attributes: the first one outside quotes.
    private static int titleComma(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }
}
