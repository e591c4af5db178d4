<?xml version="1.0" encoding="UTF-8"?>
<!-- imart_tag_main.html: the library description and the list of all tags with category and description. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/">
    <html>
      <head>
        <title>imart tag list</title>
      </head>
      <body>
        <div><xsl:copy-of select="/*/description/node()"/></div>
        <table border="1">
          <tr><th>Tag</th><th>Category</th><th>Description</th></tr>
          <xsl:for-each select="//imart-tag">
            <xsl:sort select="tag-name"/>
            <tr>
              <td><a href="{id}.html"><xsl:value-of select="tag-name"/></a></td>
              <td><xsl:value-of select="category"/></td>
              <td><xsl:copy-of select="description/node()"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
