package com.calrefen.android.sdk;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads yumeconfig.xml from the app assets and records, per identifier, whether each listed plugin
 * SDK class can be loaded.
 */
public class PluginConfigHandler
{

    /**
     * Holds the mediated SDK properties such as SDK name,version ,class name and plugin found flag
     *
     * <p>{@link PluginConfigInfo}
     */
    HashMap<String,PluginConfigInfo> pluginInfoMap = null;

    private YuMeLogger logger = YuMeLogger.getInstance();

    /**
     * Holds an instance of the application in which the  SDK is currently running.
     */
    private YuMeAppInterface appInterface = null;

    /**
     * Holds an instance of the banner handler.
     */
    private YuMeSDKBannerHandler bannerHandler= null;

    /**
     * Constructor for this class.
     *
     * @param appIf Interface of YuMe SDK in which plugin sdk is integrated.
     * @param bHandler Banner handler used when no application interface is given.
     */
    public PluginConfigHandler(YuMeAppInterface appIf, YuMeSDKBannerHandler bHandler)
    {
        // Either argument may be null; the context is taken from the app interface first and from
        // the banner handler only when the interface is null.
        this.appInterface = appIf;
        this.bannerHandler= bHandler;
    }

    /**
     * This function reads the yumeconfig.xml which must be placed in the assets folder to have the plugin sdk's info in the custom app.
     *
     * @see #readStream(InputStream)
     * @see #parseConfigXml(String)
     *
     */
    public void handlePluginConfig()
    {
        logger.logDebug("handlePluginConfig called");
        String xmlContent;
        Context appContext=null;
        if (this.appInterface != null) {
            appContext = this.appInterface.YuMeApp_GetApplicationContext();
        } else if (this.bannerHandler != null) {
            // Reached only when no app interface was given; the banner view supplies the context
            // instead.
            appContext = this.bannerHandler.bannerView.getContext();
        }
        logger.logDebug("handlePluginConfig appContext : "+appContext);

        // With no context from either source the method does nothing and pluginInfoMap stays null.
        if (appContext != null) {
            AssetManager assetManager = appContext.getAssets();
            logger.logDebug("handlePluginConfig assetManager : "+assetManager);
            if(assetManager !=null){
                InputStream xmlAsset = null;
                try {
                    // A missing asset throws IOException, which is only logged, so xmlAsset stays
                    // null and nothing is parsed.
                    xmlAsset = assetManager.open("yumeconfig.xml");
                }
                catch (IOException e1) {
                    logger.logError("handlePluginConfig : error "+e1.getMessage());
                }
                if (xmlAsset!=null){
                    xmlContent = readStream(xmlAsset);
                    // Only content that passes YuMeStrings.isValid is parsed, but the content is
                    // logged either way.
                    if(YuMeStrings.isValid(xmlContent))
                        parseConfigXml(xmlContent);
                    logger.logDebug("handlePluginConfig : config xml file content "+xmlContent);
                }
            }
        }
    }

    /**
     * Reads the whole stream of yumeconfig.xml and returns its contents in the form of string.
     *
     * @param is inputStream read by the assetManager.
     * @return xmlString String containing the content of the file yumeconfig.xml.
     *
     */
    private String readStream(InputStream is )
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int read = 0;
        try {
            // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
            while ((read = is.read(buf)) != -1) {
                bo.write(buf, 0, read);
            }

            // The streams are closed only on the success path; after an IOException the bytes read
            // so far are still returned.
            bo.close();
            is.close();
        }
        catch (IOException e) {
            logger.logError("handlePluginConfig : error "+e.getMessage());
        }

        // Decodes with the platform default charset, so a non-ASCII config depends on that
        // default.
        return bo.toString();
    }

    /**
     * Parses the content of 'yumeconfig.xml' and stores the plugin sdk's info by identifier.
     *
     * @param xmlString Contains the content present in file 'yumeconfig.xml'.
     *
     */
    private void parseConfigXml(String xmlString)
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xmlString));

            Document doc = db.parse(is);
            PluginConfigInfo pInfo = null;

            // Only the direct children of the document's first child are treated as plugin
            // entries.
            if (doc != null && doc.getFirstChild() != null) {
                NodeList nodelist = doc.getFirstChild().getChildNodes();
                for (int i=0; i<nodelist.getLength(); i++) {
                    Node sdkNode = nodelist.item(i);
                    String pluginSdkClass = "";
                    String pluginSdkName = null;
                    String pluginSdkVersion = null;
                    String pluginSdkIdentifier = null;
                    // Nodes without children, such as empty elements, are skipped; whitespace text
                    // nodes between elements have a child-less text body and are skipped too.
                    if (sdkNode.hasChildNodes()) {
                        // The element's text content is taken as the fully qualified plugin class
                        // name.
                        pluginSdkClass = sdkNode.getTextContent();
                        if (sdkNode.hasAttributes()) {
                            if(null != sdkNode.getAttributes().getNamedItem("identifier")){
                                pluginSdkIdentifier= sdkNode.getAttributes().getNamedItem("identifier").getNodeValue();
                            }
                            if(null != sdkNode.getAttributes().getNamedItem("version")){
                                pluginSdkVersion= sdkNode.getAttributes().getNamedItem("version").getNodeValue();
                            }
                            if(null != sdkNode.getAttributes().getNamedItem("name")){
                                pluginSdkName= sdkNode.getAttributes().getNamedItem("name").getNodeValue();
                            }
                        }
                        // The map is created lazily, so it stays null when no entry with child
                        // nodes is found.
                        if (pluginInfoMap == null) {
                            pluginInfoMap = new HashMap<String,PluginConfigInfo>();
                        }
                        // Entries without an identifier attribute are dropped; a repeated
                        // identifier replaces the earlier entry.
                        if(pluginSdkIdentifier != null){
                            pInfo =new PluginConfigInfo();
                            pInfo.className=pluginSdkClass;
                            pInfo.version=pluginSdkVersion;
                            pInfo.name=pluginSdkName;
                            pInfo.found=isClassFound(pluginSdkClass);
                            pluginInfoMap.put(pluginSdkIdentifier,pInfo);
                            logger.logDebug("Plugin SDK List identifier : "+pluginSdkIdentifier+", name : "+pluginInfoMap.get(pluginSdkIdentifier).name+", version : "+pluginInfoMap.get(pluginSdkIdentifier).version+", class name : "+pluginInfoMap.get(pluginSdkIdentifier).className+" isPluginFound : "+pInfo.found);
                        }
                    }
                }
            }
        }
        catch (ParserConfigurationException e) {
            logger.logError("Mediation : Parsing Exception: "+ e.getMessage());
        }
        catch (SAXException e) {
            logger.logError("Mediation : Parsing Exception: "+ e.getMessage());
        }
        catch (IOException e) {
            logger.logError("Mediation : Parsing Exception: "+ e.getMessage());
        }
        catch (Exception e) {
            logger.logError("Mediation : Parsing Exception: "+ e.getMessage());
        }

    }

    /**
     * Checks whether the plugin sdk is present in the application or not.
     *
     * @param className full class name of plugin sdk.
     * @return true or false.
     *
     */
    private boolean isClassFound(String className){
        // Class.forName also runs the class's static initializer when it is found.
        boolean isPluginFound =false;
        try {
        if(Class.forName(className) != null){
            logger.logDebug("plugin SDK is found");
            isPluginFound=true;
        }
        }
      catch (ClassNotFoundException e) {
           logger.logDebug("plugin SDK is NOT found");
           isPluginFound =false;
      }
        return isPluginFound;
    }
}
