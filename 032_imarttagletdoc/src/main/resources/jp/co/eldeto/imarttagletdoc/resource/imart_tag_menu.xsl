<?xml version="1.0" encoding="UTF-8"?>
<!-- imart_tag_menu.html: every tag by name, each linking to its own page ({id}.html) in the main frame. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/">
    <html>
      <head>
        <title>imart tag menu</title>
      </head>
      <body>
        <p><a href="imart_tag_main.html" target="main">All tags</a></p>
        <ul>
          <xsl:for-each select="//imart-tag">
            <xsl:sort select="tag-name"/>
            <li><a href="{id}.html" target="main"><xsl:value-of select="tag-name"/></a></li>
          </xsl:for-each>
        </ul>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
