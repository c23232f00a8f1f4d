package Manipulator.manipulator;

class IberianCodePage extends CodePageTable
{
    public IberianCodePage()
    {
        int mappings[][] = {
            {0x85, 62, 0}, //>
            {0x86, 8595, 0}, //down arrow
            {0xC0, 192, 0}, //À
            {0xC2, 194, 0}, //Â
            {0xC3, 195, 0}, //Ã
            {0xC7, 199, 0}, //Ç
            {0xCA, 202, 0}, //Ê
            {0xD3, 211, 0}, //Ó
            {0xE0, 224, 0}, //à
            {0xE2, 226, 0}, //â
            {0xE3, 227, 0}, //ã
            {0xEA, 202, 0}, //Ê
            {0xF3, 243, 0}, //ó
            {0xF5, 245, 0}, //õ

            {0xA1, 161, 0},
            {0xAA, 170, 0},
            {0xBA, 186, 0},
            {0xBF, 191, 0},
            {0xD1, 209, 0},
            {0xF1, 241, 0}
        };
        
        loadMappings(mappings);
    }
}
