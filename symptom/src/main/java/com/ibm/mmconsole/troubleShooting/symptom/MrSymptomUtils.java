package com.ibm.mmconsole.troubleShooting.symptom;

import com.ibm.mmconsole.util.GenericLogger;
import com.ibm.mmconsole.util.LogFactory;
import com.ibm.mmconsole.util.MrStaticUtilities;
import com.ibm.mmconsole.util.UtilityResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * Holds static data and/or methods to help with symptoms programing
 *
 */

public class MrSymptomUtils
{    
  private static final String CLAS = "com.ibm.mmconsole.consoleAgent.troubleShooting.symptom.MrSymptomUtils";
  
  private static final String copyright0 = "Licensed Materials - Property of IBM";
  private static final String copyright1 = "5724-J10 "; 
  private static final String copyright2 = "(C) Copyright IBM Corporation 2007  All Rights Reserved.";
  private static final String copyright3 = "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  /** xml tag used 
   * <action> --> <action directive="/etc/opt/IBM/ITM/.. '></action>
   */
  private static final String ACTION_TAG = "action";
  /**
   * tag used for the node <symptomeffect> </symptomeffect>
   */
  private static final String SYMPTOM_EFFECT_TAG = "symptomeffect";  
  /** xml attribute used 
   * <action directive="/etc/opt/IBM/ITM/.. '></action>
   */  
  public static final String DIRECTIVE_ATTRIB = "directive";  
  /**
   * tag used for the node <symptomdefinition>
   */
  private static final String SYMPTOM_DEF_TAG = "symptomdefinition";
  /**
   * tag used for the node <uuid> </uuid>
   */
  private static final String UUID_TAG = "uuid";
  /**
   * tag used for the node <symptomrule> </symptomrule>
   */
  private static final String SYMPTOM_RULE_TAG = "symptomrule";
  /**
   * tag used for the node <xpathexpression> </xpathexpression>
   */
  private static final String XPATH_EXPRESSION_TAG = "xpathexpression";
  /**
   * tag used for the node <effect > </effect>
   */
  private static final String EFFECT_TAG = "effect";
  /**
   * tag used for the node <rule > </rule>
   */
  private static final String RULE_TAG = "rule";
  /**
   * attribute used in <symptomdefinition priority="100">
   */
  private static final String PRIORITY_ATTRIB = "priority";

  // meta data section
  /** descriptionmetadata */
  public static final String META_DATA_DESCRIPTION = "description";
  /** namemetadata */
  public static final String META_DATA_NAME = "name";
  /** versionmetadata */
  public static final String META_DATA_VERSION = "version";
  /** commentmetadata */
  public static final String META_DATA_COMMENT = "comment";


  /** priority=* key to look for in comments */
  public static final String PRIORITY_KEY = "priority=";
  
  /** key for the console help URI */
  public static final String CONSOLE_HELP_URI_KEY = "IruConsoleHelpKey";
  
  
  /**
   * return all the scripts references in the symptom db
   * @param fSymptomDb - the symptom file
   * @return ArrayList of strings with the script names in them
   */
  public static ArrayList getAllScriptRefs(File fSymptomDb) throws Exception
  {
    if (fSymptomDb == null || !fSymptomDb.exists())
      throw new FileNotFoundException(fSymptomDb == null ? null : fSymptomDb.getCanonicalPath());
    
    
    // Directives are collected in document order. Duplicates are kept, and directives that are
    // only whitespace are dropped.
    ArrayList alActions = new ArrayList(); 
    
    Document dom = createDOM(fSymptomDb);    
    // The document's own children are walked, so the root element and any sibling nodes are
    // visited. Comments never appear because the factory drops them.
    NodeList list = dom.getChildNodes();
    // find all the action tags recursively and then add the attribute values to the alActions
    for (int iCount=0; iCount<list.getLength(); iCount++)
    {
      Node node = list.item(iCount);     
      extractActionScripts(node,  alActions);
    }
    
    return alActions;
  }

  

  /**
   * get the DOM from the file given
   * @param fSymptomDb - the symptom db file
   * @return org.w3c.dom.Document
   * @throws exception any of the options that might go wrong
   */
  private static Document createDOM(File fSymptomDb) throws Exception
  {
    //
    // Get document factory
    //
    DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
    fac.setIgnoringComments(true);
    // Namespace awareness is required because every element lookup here uses getLocalName(). That
    // returns null for elements parsed without it, and equalsIgnoreCase would then throw.
    fac.setNamespaceAware(true);
    fac.setValidating(false);      
    // This setting only takes effect under validation, so whitespace text nodes stay in the tree.
    // The text helpers below skip blank text nodes.
    fac.setIgnoringElementContentWhitespace(true);      
    // do not resolve external entities or load external DTDs
    fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
    fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    fac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = fac.newDocumentBuilder();    
    // A character stream is handed to the parser, so the file is always read as UTF-8 whatever
    // encoding its XML prolog declares.
    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fSymptomDb),"UTF-8"));
    builder.setEntityResolver(new DefaultHandler());
    Document dom;
    try {
      dom = builder.parse(new InputSource(reader));
    } finally {
      reader.close();
    }
    return dom;
  }
  
  
  /**
   * find all the action script tags recursively and then add the attribute values
   * @param node - the current node
   * @param alActions - the array list of action scripts
   */
  private static void extractActionScripts(Node node, ArrayList alActions)
  {
    // find the actions first
    if (node.getNodeType() == Node.ELEMENT_NODE && node.getLocalName().equalsIgnoreCase(ACTION_TAG))
    {
      // we found the action script we want, now to get the attribute  
      // The action tag directive attribute has the name of the script:
      //  <action directive="/etc/opt/IBM/ITM/.. '></action>
      
      String directive = getAttrib(DIRECTIVE_ATTRIB, node);
      // An action element is not searched further, so an action nested inside another action is
      // not collected. Non-blank directives are added untrimmed.
      if ( directive != null && !MrStaticUtilities.trimUtil(directive).equals("") )
        alActions.add(directive);
    }
    else
    {
      // recurse
      // the action xml node was not found yet search the rest of the doc 
      // until all nodes are visited  
      NodeList list = node.getChildNodes();
      for (int iCount=0; iCount<list.getLength(); iCount++)
      {
        Node childNode = list.item(iCount); 
        extractActionScripts(childNode,  alActions);
      }
    }
    
  }
  

  
  
  /**
   * search for the first CDATA text within the parent node and return the string.  
   * For example if the node structure is the following, this method will 
   * return back a string, the rest of the nodes will be ignored.
   *  <top>
   *   <low1>
   *     <low2>MS1208I &lt;![CDATA[1:PORTNUMBER=541]]&gt;</low2>
   *        <low3>MS1209I &lt;![CDATA[2:ENT=3]]&gt;</low3>
   *      <low4>MS1210I &lt;![CDATA[3:DIR=4]]&gt;</low4> 
   *   </low1>
   *  </top>
   * @param node - the parent node
   * @return a string wiht the CDATA text, null if not found
   */
  public static String findFirstCDATAText(Node node)
  {
    // get the list of children, look for the CDATA node
    NodeList list = node.getChildNodes();

    // Only direct children are examined. Element children have a null node value and are passed
    // over, so text inside nested elements is never reached. The text found is returned untrimmed.
    for (int iCount=0; iCount<list.getLength(); iCount++)
    {
      Node child = list.item(iCount);
      String sText = child.getNodeValue();
      if ( sText != null && !MrStaticUtilities.trimUtil(sText).equals("") )
        return sText;
    }
    
    // must not have found unything 
    return null;
  }
  
  
  /**
   * search for the first "#text" node and return that
   * For example if the top node(comment)="[PRIORITY]smoke priority=21" 
   * this method will return that text.
   *  
   *  <comment>
   *     <message>[PRIORITY]smoke priority=21</message>
   *  </comment> 
   * @param node - the parent node
   * @return a string with the CDATA text, null if not found
   */
  public static String getNodeText(Node node)
  {
    // get the list of children, look for the CDATA node
    NodeList list = node.getChildNodes();

    // Only the first "#text" child decides the result: if it is blank, null is returned even when
    // later text exists. CDATA sections are named "#cdata-section" and are not matched.
    for (int iCount=0; iCount<list.getLength(); iCount++)
    {
      Node nodeChild = list.item(iCount);
      // if I am looking at the text node then extract it otherwise keep looking
      if ( nodeChild.getNodeName().equals("#text") )
      {
        String sText = nodeChild.getNodeValue();
        if ( sText == null )
          return null;
        
        // The result is trimmed, e.g. "  priority=21 " gives "priority=21".
        sText = MrStaticUtilities.trimUtil(sText);
        if ( sText.equals("") )
          return null;
        return sText;
        
      }
    }
    
    // must not have found anything 
    return null;
  }
  
  
  /**
   * debug method to print out the xml document
   * @param node - starting node
   * @param iDepth - gap indent   
   */
  public static void printDom(Node node, int iDepth  )
  {
    // Logs only this node's name, attributes and first text; children are not visited.
    StringBuffer name = new StringBuffer("\r\n<"+node.getNodeName()+">\r\n");   
    
    NamedNodeMap map = node.getAttributes();
    if ( map != null )
    {
      for (int i=0; i<map.getLength(); i++)
      {
        name.append(" "+map.item(i)+"\r\n");
      }
    }

    String sText = getNodeText(node);
    if ( sText != null )
    {
      name.append(" #text="+sText+"\r\n");
    }
    
    name.append("</"+node.getNodeName()+">\r\n");
    
    // Logged at level 900. The ScriptMerge command-line adaptor prints only level 1000 unless
    // tracing is on, so there this output is dropped.
    LogFactory.getLogger().log(GenericLogger.WARNING, 300, CLAS, "printDom", name.toString());
  }
  
  

  /**
   * get the first attribute for the node specified
   * @param sAttrib - one of the DIRECTIVE_ATTRIB, PRIORITY_ATTRIB, etc 
   * @param node - the current note in the tree
   * @return the first one found just return that
   */
  public static String getAttrib(String sAttrib, Node node)
  {
    // Only elements have attributes; getAttributes() returns null for other node types, so callers
    // must pass an element. The match is case-sensitive on the full name, including any prefix.
    NamedNodeMap map = node.getAttributes();
    
    for (int i=0; i<map.getLength(); i++)
    {    
      Node attrNode = map.item(i);
      if ( attrNode.getNodeName().equals(sAttrib) )
        return attrNode.getNodeValue();
    }
    
    return null;
  }
  
  
  /**
   * update the symptom db with the data in metaData 
   * @param fSymptomDB - the symptom db
   * @param fDest - Destination folder where to write the file.
   * @param metaData - meta data scripts
   */
  public static void updateSymptomDB(File fSymptomDB, File fDest, ArrayList metaData ) throws Exception
  {
    Document dom = createDOM(fSymptomDB);    
    NodeList list = dom.getChildNodes();
    Node nEffect = null;
    // find the first symptom effect
    for (int iCount=0; iCount<list.getLength() && nEffect == null; iCount++)
    {
      // The first symptomeffect in depth-first document order receives all the metadata. Later
      // ones are left untouched.
      nEffect = findFirstSymptomEffect(list.item(iCount));
    }
    
    if ( nEffect == null)
      throw new Exception(UtilityResources.getString("symNoEffectFound", new String[]{fSymptomDB.getName()} ) );

    Iterator it = metaData.iterator();

    // add the meta data effect (nodes) to the effest section of the xml
    while( it.hasNext() )
    {
      // Each entry must be a StringBuffer holding one well-formed XML document with a single root.
      // Any other type throws ClassCastException.
      String sMetaData = ( (StringBuffer) it.next() ).toString();
      // Entries are appended in list order, after the effect's existing children.
      addNodesFromString(dom, nEffect, sMetaData );
    }

    // now write the file out
    DOMSource source = new DOMSource(dom);
    // Written under fDest with the source file's name. If fDest is the source's own folder, the
    // source is overwritten.
    File file = new File(fDest, fSymptomDB.getName());
    
    StreamResult result = new StreamResult(file);
    Transformer xformer = TransformerFactory.newInstance().newTransformer();
    xformer.setOutputProperty("indent", "yes");
    xformer.transform(source, result);
  }
  

  /**
   * parse and add the text string sData as xml node within the nodeEffect provided
   * @param dom - the root node of the tree
   * @param nodeEffect - the node where to add the new nodes parsed
   * @param sData - the string to parse and add
   * @throws Exception - see details
   */
  private static void addNodesFromString(Document dom, Node nodeEffect, String sData ) throws Exception
  {
    //
    // Get document factory
    //
    DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
    fac.setIgnoringComments(true);
    fac.setNamespaceAware(true);
    fac.setValidating(false);      
    fac.setIgnoringElementContentWhitespace(true);      
    // do not resolve external entities or load external DTDs
    fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
    fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    fac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    DocumentBuilder builder = fac.newDocumentBuilder();
    // sData must be a complete document; text with several top-level elements fails to parse.
    Document d = builder.parse(new InputSource(new StringReader(sData)));
    
    // now add the attribute xmlns
    Attr xmlns = d.createAttribute("xmlns");
    // Added as a plain attribute, so the declaration is written out on each fragment's root
    // element. The namespace of the parsed elements in memory is not changed.
    xmlns.setValue("http://www.ibm.com/expressRuntime/console/actionScript");
    d.getDocumentElement().setAttributeNode(xmlns);
    
    // A node owned by d cannot be appended into dom (WRONG_DOCUMENT_ERR). importNode makes a deep
    // copy owned by dom.
    Node node = dom.importNode(d.getDocumentElement(), true);
    DocumentFragment docfrag = dom.createDocumentFragment();
    docfrag.appendChild(node);
    // Appending the fragment moves its single child under the effect node, as the last child.
    nodeEffect.appendChild(docfrag);
  }
  
  
  
  /**
   * find the first node <symptomeffect> recursive method search
   * @param node - the dom root
   * @return the node found or null
   */
  private static Node findFirstSymptomEffect(Node node)
  {
    // Depth-first in document order. The search stops at the first match and does not look inside
    // it.
    if (node.getNodeType() == Node.ELEMENT_NODE && node.getLocalName().equalsIgnoreCase( SYMPTOM_EFFECT_TAG ))
    {
      // we found whare we want - return the node
      return node;      
    }
    else    
    {
      // the symptomefect sml node was not found so search the rest of the doc
      // until all nodes are visited  
      NodeList list = node.getChildNodes();
      for (int iCount=0; iCount<list.getLength(); iCount++)
      {
        Node n = findFirstSymptomEffect(list.item(iCount));
        if (n != null)
          return n;
      }
    }
    
    return null;
  }
  

  /**
   * extract all the scripts (string) found in the <script>...</script> under the 
   * symptomeffects.
   * @param fSymptomDB - symptom file
   * @return list of sctipts
   */
  public static ArrayList extractScriptsFromSymptomDB(File fSymptomDB) throws Exception
  {
    Document dom = createDOM(fSymptomDB);    
    
    NodeList list = dom.getChildNodes();
    Node nEffect = null;
    // find the first symptom effect
    for (int iCount=0; iCount<list.getLength() && nEffect == null; iCount++)
    {
      nEffect = findFirstSymptomEffect(list.item(iCount));
    }
    
    if ( nEffect == null )
      throw new Exception(UtilityResources.getString("symNoEffectFound", new String[]{fSymptomDB.getName()} ) );
    
    
    // get the transformer ready, set to indent for readability 
    Transformer xformer = TransformerFactory.newInstance().newTransformer();
    xformer.setOutputProperty("indent", "yes");
    
    ArrayList alScripts = new ArrayList();
    // for each child in the symptom effect node add to the array
    list = nEffect.getChildNodes();    
    // Only direct children of the first symptomeffect are returned, and only those whose local
    // name is "script" in any case. Scripts under a later symptomeffect are not returned.
    for (int iCount=0; iCount<list.getLength(); iCount++)
    {
      Node nodeChild = list.item(iCount);
      // if this node is an ELEMENT_NODE and the name is script then extract the enrie script
      if (nodeChild.getNodeType() == Node.ELEMENT_NODE && nodeChild.getLocalName().equalsIgnoreCase( "script" ))
      {
        // convert back into a string
        DOMSource source = new DOMSource(nodeChild);
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        // Each string is a separate serialization and starts with its own XML declaration, because
        // the transformer does not omit it by default.
        xformer.transform(source, result);
        alScripts.add( sw.toString() );
      }
    }
    
    return alScripts;
  }
  
  
  /**
   * parse a symptom catalog file and extract the monitoring metadata within
   * @param symptomCatalog - the symptom catalog file
   * @param definitions - receives the symptom definition nodes
   * @param effects - receives the effect uuid mapped to its action node
   * @param rules - receives the rule uuid mapped to its xpath expression
   * @return the symptom catalog node
   * @throws Exception - if the file cannot be parsed
   */
  public static Node extractMonitoringData( File symptomCatalog, ArrayList definitions, HashMap effects, HashMap rules ) throws Exception
  {
    // Only direct children of the catalog node are scanned; nested definitions, effects or rules
    // are not found.
    Node symptomCatNode = getSymptomCatalogNode(symptomCatalog);
    
    // get the list of children, look for the definition nodes
    NodeList list = symptomCatNode.getChildNodes();
    int numNodes = list.getLength();
    
    // add all of the symptom definition, rules and effects
    for ( int iCount=0; iCount < numNodes; iCount++ )
    {
      Node node = list.item(iCount);
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        String nodeName = node.getLocalName().toLowerCase();
        if ( nodeName.equalsIgnoreCase(SYMPTOM_DEF_TAG) )
        {
          // add the symptom definition
          definitions.add(node);
        }
        else if ( nodeName.equalsIgnoreCase(SYMPTOM_EFFECT_TAG) )
        {
          // add the effect id and scripts
          // at this time, ignore the effect id and get only the one action script
          Node action = findChildNamed(node, ACTION_TAG);
          // Only the first action and the first uuid of each effect are used. A later effect with
          // the same uuid text replaces the earlier entry, and a blank uuid is stored under a null
          // key.
          if ( action != null )
          {
            // get the id/symptom uuid and the action script
            Node uuid = findChildNamed(node, UUID_TAG);
            if ( uuid != null )
              effects.put( getNodeText(uuid), action );
          }
        }
        else if ( nodeName.equalsIgnoreCase(SYMPTOM_RULE_TAG) )
        {
          // add the rule id and rule
          Node xpathx = findChildNamed(node, XPATH_EXPRESSION_TAG);
          if ( xpathx != null )
          {
            // get the id/symptom uuid and the xpath expression
            Node uuid = findChildNamed(node, UUID_TAG);
            // Rules follow the same pattern: only the first xpathexpression and uuid are used, and
            // duplicate uuids overwrite. The value is null when the expression has no text.
            if ( uuid != null )
              rules.put( getNodeText(uuid), getNodeText(xpathx) );
          }
        }
      }
    }
    
    return symptomCatNode;
  }
  
    
  
  /**
   * find the child node with the name given
   * @param parent - the parent node
   * @param name - node name to find
   * @return the first node found with the same name
   */
  private static Node findChildNamed( Node parent, String name  )
  {
    // Only direct element children are checked. The local name is compared case-insensitively, and
    // the first match wins.
    if ( parent == null || name == null )
      return null;
    
    // get the list of children, look for the definition nodes
    NodeList list = parent.getChildNodes();
    int numNodes = list.getLength();
    
    // find the first one and return
    for ( int iCount=0; iCount < numNodes; iCount++ )
    {
      Node node = list.item(iCount);
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        String nodeName = node.getLocalName();
        if ( nodeName.equalsIgnoreCase(name) )
        {
          return node;
        }
      }
    }
    
    return null;    
  }
  
    
  /**
   * find the child nodes with the name given
   * @param parent - the parent node
   * @param name - node name to find
   * @return list of the matching child nodes, null if none found
   */
  private static ArrayList findChildrenNamed( Node parent, String name  )
  {
    if ( parent == null || name == null )
      return null;
    
    // get the list of children, look for the definition nodes
    NodeList list = parent.getChildNodes();
    // Stays null when nothing matches, so callers get null rather than an empty list and must
    // check for it.
    ArrayList childrenNodes = null; 

    int numNodes = list.getLength();
    
    // collect all the matching children
    for ( int iCount=0; iCount < numNodes; iCount++ )
    {
      Node node = list.item(iCount);
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        String nodeName = node.getLocalName();
        if ( nodeName.equalsIgnoreCase(name) )
        {
          if ( childrenNodes == null )
            childrenNodes = new ArrayList(); 
          
          childrenNodes.add(node);
        }
      }
    }
    
    return childrenNodes;    
  }
  
  
  /**
   * get the effects from the parent node
   * @param parent - symptom node
   * @return - array of <effect></effect>
   */
  public static ArrayList getEffects(Node parent)
  {
    // Null, not an empty list, when the node has no effect children.
    return findChildrenNamed(parent, EFFECT_TAG);
  }

  
  /**
   * get the rule from the symptom parent node
   * @param parent - symptom node
   * @return the rule node, this method assuming that there is only on rule and ignoring the rest    
   */
  public static Node getRule(Node parent)
  {
    return findChildNamed(parent, MrSymptomUtils.RULE_TAG);
  }
   
  
  /**
   * get the meta data information script for the metaData name given
   * @param symptomCatalog symptomcatalog node
   * @param metaData - one of the constants META_DATA_DESCRIPTION, META_DATA_NAME, etc
   * @return the string associated with the metadata or null if not found
   */
  public static String getMetaData(Node symptomCatalog, String metaData )
  {
    Node data = findChildNamed(symptomCatalog, metaData);
    String text = null;
    
    if ( data != null )
    {
      text = getNodeText(data);
      // getNodeText already returns null for blank text, so this falls back whenever the node has
      // no direct text. E.g. <name><message>abc</message></name> yields "abc".
      if ( text == null || text.length() == 0 )
      {
        // fall back to the text of the message subnode
        data = findChildNamed(data, "message");
        if ( data != null )
          text = getNodeText(data);
      }
    }
    
    return text;
  }

  
  /**
   * get the first symptom catalog node in the xml file
   * @param symptomCatalog xml file
   * @return top node found on the xml file
   * @throws Exception - if the file cannot be parsed
   */
  public static Node getSymptomCatalogNode(File symptomCatalog) throws Exception
  {
    Document dom = createDOM(symptomCatalog);
    // The root element, whatever doctype or processing instruction comes before it.
    return dom.getDocumentElement();
  }

  /**
   * Get the priority from this node. 
   * @param parent
   * @return String with a number between 0 and 100.  "priority" first check the parent, 
   * and if not found then try under the comment node and search for 
   * <comment>
   * <message>priority=25</message>
   * </comment>
   */
  public static String getPriority(Node parent)
  {
    // A non-blank attribute is returned as is, without the 0..100 check that comment values get.
    String priority = getAttrib(PRIORITY_ATTRIB, parent);
    
    if ( priority == null || MrStaticUtilities.trimUtil(priority).length() == 0 )
    {
      // ok try to get it under the comment node
      ArrayList commentNodes = findChildrenNamed(parent, META_DATA_COMMENT);
      // With no comment children, a blank or missing attribute is returned unchanged, so the
      // result may be null or whitespace.
      if ( commentNodes == null || commentNodes.isEmpty() )
        return priority;
      
      for (int i=0; i<commentNodes.size(); i++)
      {
        Node comment = (Node) commentNodes.get(i);

        // get the child message and the text of the component
        String text = null;
        if ( comment != null )
        {
          comment = findChildNamed(comment, "message");
          if ( comment != null )
          {
            text = getNodeText(comment);
            // Lower-cased, so "Priority=25" also matches the key.
            if( text != null )
              text = text.toLowerCase();
          }
        }      
          
        // <comment>
        //  <message>priority=25</message>
        //  </comment>
        if ( text != null && text.startsWith(PRIORITY_KEY) )
        {
          // E.g. "priority=25" gives "25". The rest must be a bare integer: "priority= 25" or
          // "priority=25 high" fail to parse, are logged, and the next comment is tried.
          String sPriority = text.substring(PRIORITY_KEY.length());
          try
          {
            int iPriority = Integer.parseInt(sPriority);
            if ( iPriority >=0 && iPriority <= 100 )
            {
              // Passing through int normalises the value, so "priority=007" yields "7". The first
              // valid comment wins.
              priority = "" + iPriority;
              break;
            }
            else
            {
              // Out-of-range values such as 150 are logged, and the next comment is tried.
              LogFactory.getLogger().log(GenericLogger.FINE, 200, CLAS, "getPriority", UtilityResources.getString("commonInvalidArgument", new String[]{sPriority} ));
            }
          }
          catch(NumberFormatException e)
          {
            LogFactory.getLogger().log(GenericLogger.FINE, 200, CLAS, "getPriority",  UtilityResources.getString("commonInvalidArgument", new String[]{sPriority} ));
          }        
        }
      }
    }
    // Still the original attribute value, which may be null or blank, when no comment held a valid
    // priority.
    return priority;
  }
  
  
}
