/*
 * Reads one Atom entry element into strings: each field joins, with ", ", the text or one
 * attribute of every element with a given tag under the entry, and the id is whatever follows the
 * last / of the entry's id URL. Being Serializable lets it travel in a fragment's arguments
 * Bundle.
 */
package com.velvebex.arxivexplorer.models;

import org.w3c.dom.*;

import java.io.Serializable;

public class Paper implements Serializable {
  private final String url, id, title, summary, authors, categories, submittedDate, updatedDate;

  public Paper(Element entry) {
    url = join(entry, "id", null);
    id = url.substring(url.lastIndexOf('/') + 1);
    // Runs of spaces and line breaks become one space.
    title = join(entry, "title", null).trim().replaceAll("\\s+", " ");
    summary = join(entry, "summary", null);
    // Every name element is one author, so two read as "Ada, Alan".
    authors = join(entry, "name", null);
    categories = join(entry, "category", "term");
    submittedDate = join(entry, "published", null);
    updatedDate = join(entry, "updated", null);
  }

  private static String join(Element entry, String tag, String attribute) {
    NodeList nodes = entry.getElementsByTagName(tag);
    String[] values = new String[nodes.getLength()];
    for (int i = 0; i < values.length; i++) {
      Element element = (Element) nodes.item(i);
      values[i] = attribute == null ? element.getTextContent() : element.getAttribute(attribute);
    }
    // A tag that is absent gives an empty string.
    return String.join(", ", values);
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  // As the feed gives it, line breaks included.
  public String getSummary() {
    return summary;
  }

  public String getAbstractText() {
    return summary.trim().replaceAll("\\s+", " ");
  }

  public String getAuthors() {
    return authors;
  }

  public String getCategories() {
    return categories;
  }

  public String getSubmittedDate() {
    return submittedDate;
  }

  public String getUpdatedDate() {
    return updatedDate;
  }

  public String getUrl() {
    return url;
  }
}
