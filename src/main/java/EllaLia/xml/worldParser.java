package EllaLia.xml;

import android.util.Log;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Parsing runs entirely in the constructor. The handler passes its results to deserial instead of
 * returning them.
 */
public class worldParser
{

	// ===========================================================
	// Fields
	// ===========================================================

	private final String MY_DEBUG_TAG = "worldParser";

	// ===========================================================
	// Constructors
	// ===========================================================

	public worldParser(InputSource xml) {
		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// worldHandler matches on localName, which only a namespace aware parser fills in.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			worldHandler handler = new worldHandler();
			xr.setContentHandler(handler);

			/* Parse the xml from the given input source. */

			xr.parse(xml);
		} catch (Exception e) {/* Catch an exceptions here. */

			// Any failure, including exceptions thrown by the handler, is logged and swallowed, so
			// construction always completes. Attributes already passed to deserial are not undone
			// here.
			Log.e(this.MY_DEBUG_TAG, "world parse error", e);
		}
	}

}
